package unnamed;

public class WeixinEmojiRequest extends BaseImageRequest{
    
    public String thumbUrl;
    
    /**
     * 标题
     */
    public String title;
    
    /**
     * GIf网络地址
     */
    public String emojiUrl;
    
    /**
     * 本地GIf文件地址
     */
    public String emojiPath;

    /**
     * 是否检查微信参数,默认是true 检查
     */
    public boolean checkArgs = true;

    /**
     * Never set within this class, so it stays false unless changed by reflection.
     */
    private boolean fromLocal = false;
    
    /**
     * Action code 3009 for emoji shares.
     */
    @Override
    public int getType() {
        return 3009;
    }
    
    /**
     * Static accessor for the private flag; a null request throws.
     */
    public static boolean isFromLocal(WeixinEmojiRequest request) {
        return request.fromLocal;
    }

}

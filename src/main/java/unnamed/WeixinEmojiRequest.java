package unnamed;

public class WeixinEmojiRequest extends BaseImageRequest{

    /**
     * Local image file.
     */
    public String imagePath;

    /**
     * Network address of the image.
     */
    public String imageUrl;

    /**
     * Image title; the app name when empty.
     */
    public String imageTitle;

    /**
     * True sends to the timeline, false (the default) to a chat.
     */
    public boolean toTimeline = false;

    /**
     * Set when answering a content request from Weixin: the transaction it answers.
     */
    public String transaction;
    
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

    public static boolean isToTimeline(WeixinEmojiRequest request) {
        return request.toTimeline;
    }

}

package unnamed;

/**
 * <pre>
 *   音乐分享参数
 * </pre>
 */
public class WeixinMusicRequest extends ShareContent{

    /**
     * Local image file.
     */
    public String imagePath;

    /**
     * Title.
     */
    public String appTitle;

    /**
     * Description.
     */
    public String description;

    /**
     * Extra info handed to the app.
     */
    public String extInfo;

    /**
     * True sends to the timeline, false (the default) to a chat.
     */
    public boolean toTimeline = false;

    /**
     * 音乐媒体地址
     */
    public String musicUrl;

    /**
     * 音乐低频媒体地址
     */
    public String musicLowBandUrl;

    /**
     * 音乐数据url地址
     */
    public String musicDataUrl;

    /**
     * 音乐低频数据url地址
     */
    public String musicLowBandDataUrl;

    /**
     * 是否检查微信参数,默认是true 检查
     */
    public boolean checkArgs = true;

    /**
     * 分享到微信 是否需要将分享的链接变短
     */
     public boolean shortenUrl = false;

    /**
     * Action code 3007 for music shares.
     */
    @Override
    public int getType() {
        return 3007;
    }



}

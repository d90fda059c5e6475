package unnamed;

/**
 * <pre>
 *   视频分享参数
 * </pre>
 */
public class WeixinVideoRequest extends ShareContent{

    /**
     * Intent action that opens the account in the Weixin app
     */
    public String intentAction;

    /**
     * 视频url网络地址
     */
    public String videoUrl;

    /**
     * 视频低频url网络地址
     */
    public String videoLowBandUrl;

    /**
     * 是否检查微信参数,默认是true 检查
     */
    public boolean checkArgs = true;

    /**
     * Action code 3004 for video shares.
     */
    @Override
    public int getType() {
        return 3004;
    }
}

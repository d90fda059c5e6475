package unnamed;

/**
 * <pre>
 *   网页分享请求参数
 * </pre>
 */
public class WeixinWebpageRequest extends ShareContent{

    /**
     * Local image file.
     */
    public String imagePath;

    /**
     * Emoji title; the app name when empty.
     */
    public String emojiTitle;

    /**
     * Set when answering a content request from Weixin: the transaction it answers.
     */
    public String transaction;

    /**
     * 网页链接
     */
    public String webpageUrl;
    
    /**
     * 标题
     */
    public String title;
    
    /**
     * 描述
     */
    public String description;

    /**
     * 是否检查微信参数,默认是true 检查
     */
    public boolean checkArgs = true;


    /**
     * Action code 3002 for webpage shares.
     */
    @Override
    public int getType() {
        return 3002;
    }
}

package unnamed;

public class WeixinTextRequest extends ShareContent {

    /**
     * Local image file.
     */
    public String imagePath;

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

    /**
     * 分享的文本
     */
    public String text;
    
    /**
     * 内容对应的标题
     */
    public String title;
    
    /**
     * 内容对应的描述
     */
    public String description;
    
    /**
     * No comment describes it; it defaults to false.
     */
    public boolean hasLink = false;
    
    /**
     * 是否检查微信参数,默认是true 检查
     */
    public boolean checkArgs = true;
    
    /**
     * Action code 3001 for text shares.
     */
    @Override
    public int getType() {
        return 3001;
    }
}

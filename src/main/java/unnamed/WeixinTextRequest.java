package unnamed;

public class WeixinTextRequest extends ShareContent {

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

package unnamed;

/**
 * <pre>
 *   微信请求基础配置参数
 * </pre>
 */
public class BaseWeixinRequest extends ShareContent {

    /**
     * Set by the caller when the request may run.
     */
    public boolean enabled;
    /**
     *  唯一标识一个请求
     */
    public String transaction;
    
    /**
     * 是否检查微信参数,默认是true 检查
     */
    public boolean checkArgs = true;

    /**
     * Package-private, so only subclasses in this package can be built.
     */
    BaseWeixinRequest() {}

    /**
     * 0 marks no specific action; subclasses override it.
     */
    @Override
    public int getType() {
        return 0;
    }
}

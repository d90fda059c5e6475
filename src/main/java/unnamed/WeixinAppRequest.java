package unnamed;

/**
 * <pre>
 *   微信登录参数
 * </pre>
 */
public class WeixinAppRequest extends ShareContent{

    /**
     * Report the cached user info first.
     */
    public boolean useCache = false;

    /**
     * After reporting the cached info, still fetch the latest.
     */
    public boolean checkLatest = false;

    /**
     * No progress dialog.
     */
    public boolean silent = false;

    /**
     * 是否异步请求用户信息，默认:串行
     */
    public boolean useAsyncRequest = false;

    /**
     * 是否检查微信参数是否配置正常
     */
    public boolean checkArgs = true;

    /**
     * 是否需要授权弹框,默认true需要
     */
    public boolean showAuthDialog=true;

    /**
     * 是否需要进度弹框
     */
    public boolean showProgress = true;

    /**
     * Action code 3006 for login and user-info requests.
     */
    @Override
    public int getType() {
        return 3006;
    }
}

// Stand-in for the Weibo SDK's authorization settings (AuthInfo): app key, redirect address and
// scope.
package unnamed;

public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    private AuthInfo(String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public static AuthInfo create(String appKey, String redirectUrl, String scope) {
        return new AuthInfo(appKey, redirectUrl, scope);
    }
}

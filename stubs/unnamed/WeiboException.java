// Stand-in for the Weibo SDK's error (WeiboException).
package unnamed;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}

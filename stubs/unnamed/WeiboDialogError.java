// Stand-in for the older Weibo SDK's authorization page error (WeiboDialogError).
package unnamed;

public class WeiboDialogError extends Exception {
}

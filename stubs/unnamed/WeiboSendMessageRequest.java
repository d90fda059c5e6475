// Stand-in for the Weibo SDK's share request (SendMultiMessageToWeiboRequest): a transaction id and
// the message to share.
package unnamed;

public class WeiboSendMessageRequest {
    public String transaction;
    public WeiboMultiMessage message;
}

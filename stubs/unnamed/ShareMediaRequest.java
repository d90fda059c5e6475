// Stand-in for the WeChat SDK's reply to a content request from WeChat (GetMessageFromWX.Resp):
// the transaction it answers and the media message.
package unnamed;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class ShareMediaRequest {
    public String transaction;
    public WXMediaMessage message;
}

// Stand-in for the WeChat SDK's share request (SendMessageToWX.Req): a transaction id, the media
// message and the scene (0 chat, 1 timeline).
package unnamed;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class SendMessageRequest {
    public String transaction;
    public WXMediaMessage message;
    public int scene;
}

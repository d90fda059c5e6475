// Stand-in for the Weibo SDK's share message (WeiboMultiMessage): an optional text object and a
// media object.
package unnamed;

import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.TextObject;

public class WeiboMultiMessage {
    public TextObject textObject;
    public BaseMediaObject mediaObject;
}

// Stand-in for the WeChat SDK's emoji media object: the path of the emoji file.
package com.tencent.mm.sdk.modelmsg;

public class WXEmojiObject implements WXMediaMessage.IMediaObject {
    public String emojiPath;
}

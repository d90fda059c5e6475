// Stand-in for the WeChat SDK's app-extend media object: a file path and extra info for the app.
package com.tencent.mm.sdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String filePath;
    public String extInfo;
}

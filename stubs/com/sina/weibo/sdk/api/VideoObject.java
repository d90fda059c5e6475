// Stand-in for the Weibo SDK's video object: h and i are its data URLs, j its duration.
package com.sina.weibo.sdk.api;

public class VideoObject extends BaseMediaObject {
    public String h;
    public String i;
    public int j;
}

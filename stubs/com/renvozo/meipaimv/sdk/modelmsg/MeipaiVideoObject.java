// Stand-in for the in-house share SDK's video object: the local video file a share request carries.
package com.renvozo.meipaimv.sdk.modelmsg;

public class MeipaiVideoObject {
    public String videoPath;
}

// Stand-in for the in-house share SDK's message: holds the media object to share.
package com.renvozo.meipaimv.sdk.modelmsg;

public class MeipaiMessage {
    private MeipaiVideoObject mediaObject;

    public void setMediaObject(MeipaiVideoObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}

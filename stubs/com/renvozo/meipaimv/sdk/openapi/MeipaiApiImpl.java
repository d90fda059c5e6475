// Stand-in for the in-house share SDK's API object. The sharing app is never installed here: it
// reports no API support, and a send request is dropped.
package com.renvozo.meipaimv.sdk.openapi;

import android.app.Activity;

import com.renvozo.meipaimv.sdk.modelmsg.MeipaiSendMessageRequest;

public class MeipaiApiImpl {

    public boolean isMeipaiAppSupportAPI() {
        return false;
    }

    public boolean sendRequest(Activity activity, MeipaiSendMessageRequest request) {
        return false;
    }
}

// Stand-in for the GeTui push SDK's entry point. The real SDK starts its service, which reaches the push service
// and broadcasts the client id and pushed messages to the app's receiver; the push service can't be reached from
// here, so this starts nothing and delivers nothing by itself.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}

// Stand-in for the in-house share SDK's factory, which builds the API object for an app key.
package com.renvozo.meipaimv.sdk.openapi;

import android.content.Context;

public class MeipaiAPIFactory {

    public static MeipaiApiImpl createMeipaiApi(Context context, String appKey, boolean checkSignature) {
        return new MeipaiApiImpl();
    }
}

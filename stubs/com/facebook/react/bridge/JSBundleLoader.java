// Stand-in for React Native's JSBundleLoader (the React Native Android library is not served in a usable version): no bundle can run here.
package com.facebook.react.bridge;

import android.content.Context;

public class JSBundleLoader {

    private JSBundleLoader() {
    }

    public static JSBundleLoader createFileLoader(Context context, String fileName) {
        return new JSBundleLoader();
    }
}

package com.renvozo.library.analytics.dataprocessor;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's native library, which encrypts a log with the app's key material before it is
 * uploaded. The library can't be had: this stand-in does not encrypt and returns the log's bytes as they are.
 */
public class NativeProcessor {

    public byte[] a(Context context, String appKey, int keyVersion, String secretKey, String publicKey, byte[] data, int mode) {
        return data;
    }
}

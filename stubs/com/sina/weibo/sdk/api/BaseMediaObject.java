// Stand-in for the Weibo SDK's media object base (com.sina.weibo.sdk.api), with the obfuscated member
// names the app's code uses: a (action URL), c (identifier), d (title), e (description) and a(Bitmap)
// (thumbnail).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class BaseMediaObject {
    public String a;
    public String c;
    public String d;
    public String e;
    public byte[] f;

    public final void a(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        f = out.toByteArray();
    }
}

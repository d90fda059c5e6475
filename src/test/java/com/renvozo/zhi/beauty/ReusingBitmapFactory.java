package com.renvozo.zhi.beauty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * The platform's decoder as Robolectric's own, but decoding into the bitmap that {@code inBitmap} offers, as the
 * platform does: Fresco's decoder hands one in and takes only that one back.
 */
@Implements(BitmapFactory.class)
public class ReusingBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        Bitmap decoded = ShadowBitmapFactory.decodeStream(is, outPadding, opts);
        if (decoded == null || opts == null || opts.inBitmap == null) {
            return decoded;
        }
        opts.inBitmap.reconfigure(decoded.getWidth(), decoded.getHeight(), opts.inBitmap.getConfig());
        return opts.inBitmap;
    }
}

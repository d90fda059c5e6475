package com.renvozo.zhi.beauty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNativeBitmapFactory;

/**
 * In legacy graphics, the platform's decoder as Robolectric's own, but decoding into the bitmap that {@code inBitmap}
 * offers, as the platform does: Fresco's decoder hands one in and takes only that one back. Native graphics decode as
 * the platform does already, with Robolectric's native decoder.
 */
@Implements(value = BitmapFactory.class, shadowPicker = ReusingBitmapFactory.Picker.class)
public class ReusingBitmapFactory extends ShadowBitmapFactory {

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ReusingBitmapFactory.class, ShadowNativeBitmapFactory.class);
        }
    }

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

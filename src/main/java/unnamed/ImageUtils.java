/*
 * Bitmap helpers. One crops to an aspect ratio from the center or an edge, one runs a RenderScript
 * blur into a caller-supplied output bitmap, and one re-encodes as JPEG at lower quality until the
 * data fits a size limit.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Gravity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * @param srcBitmap   原 Bitmap
     * @param desRatio    目标裁剪比例
     * @param gravityType 裁剪保留的位置
     * @return 裁剪后的图片
     */
    public static Bitmap cropToRatio(Bitmap srcBitmap, float desRatio, int gravityType) {
        Bitmap desBitmap;
        // Ratios are width over height. When the target is wider than the source, the full width
        // is kept and the height becomes width / desRatio; otherwise the full height is kept and
        // the width becomes height * desRatio. Example: 1000x1000 with desRatio 2 keeps 1000x500,
        // centered at y = 250.
        final float SrcRatio = srcBitmap.getWidth() * 1f / srcBitmap.getHeight();
        if (desRatio > SrcRatio) {
            int width = srcBitmap.getWidth();
            int height = (int) (width / desRatio);
            // Only an exact Gravity.START or Gravity.END picks an edge; any other value centers
            // the crop.
            if (gravityType == Gravity.START) {
                desBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, width, height);
            } else if (gravityType == Gravity.END) {
                desBitmap = Bitmap.createBitmap(srcBitmap, 0, srcBitmap.getHeight() - height, width, height);
            } else {
                desBitmap = Bitmap.createBitmap(srcBitmap, 0, (srcBitmap.getHeight() - height) / 2, width, height);
            }
        } else {
            int height = srcBitmap.getHeight();
            int width = (int) (height * desRatio);
            if (gravityType == Gravity.START) {
                desBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, width, height);
            } else if (gravityType == Gravity.END) {
                desBitmap = Bitmap.createBitmap(srcBitmap, srcBitmap.getWidth() - width, 0, width, height);
            } else {
                desBitmap = Bitmap.createBitmap(srcBitmap, (srcBitmap.getWidth() - width) / 2, 0, width, height);
            }
        }
        return desBitmap;
    }

    public static void blurBitmap(Context context, Bitmap inputBitmap, Bitmap outputBitmap, float blurRadius) {
        // This overload creates and destroys its own RenderScript on every call; the other reuses
        // the caller's and leaves it alive.
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurInstrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation input = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation output = Allocation.createFromBitmap(rs, outputBitmap);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values throw.
        blurInstrinsic.setRadius(blurRadius);
        blurInstrinsic.setInput(input);
        blurInstrinsic.forEach(output);
        output.copyTo(outputBitmap);
        input.destroy();
        output.destroy();
        blurInstrinsic.destroy();
        rs.destroy();
    }

    /**
     * The caller owns rs and must destroy it; only the allocations and script created here are
     * destroyed.
     */
    public static void blurBitmap(RenderScript rs, Bitmap inputBitmap, Bitmap outputBitmap, float blurRadius) {
        ScriptIntrinsicBlur blurInstrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation input = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation output = Allocation.createFromBitmap(rs, outputBitmap);
        blurInstrinsic.setRadius(blurRadius);
        blurInstrinsic.setInput(input);
        blurInstrinsic.forEach(output);
        output.copyTo(outputBitmap);
        input.destroy();
        output.destroy();
        blurInstrinsic.destroy();
    }

    public static Bitmap compressBitmap(Bitmap image, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Sizes are compared in whole kilobytes by integer division: with maxSize 100, 102400
        // bytes stops and 103424 continues. The qualities tried are 100, 90 and so on down to 10,
        // then 9 down to 1, after which the loop stops even if the data is still too large.
        while ((baos.toByteArray().length / 1024) > maxSize) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            if (options > 10) {
                options -= 10;
                continue;
            } else if (options > 1) {
                options -= 1;
                continue;
            } else {
                // 画质已经无法再压缩
                break;
            }
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Returns a new bitmap decoded from the final JPEG bytes; the source bitmap is left as it
        // was.
        return BitmapFactory.decodeStream(isBm, null,null);
    }
}

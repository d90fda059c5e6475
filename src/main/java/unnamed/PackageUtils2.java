package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Package, resource and bitmap helpers for the social platforms.
 */
public class PackageUtils2 {

    /**
     * Returns the package name of a class, or null for a class in the default package.
     */
    public static String a(Class<?> clazz) {
        Package pkg = clazz.getPackage();
        return pkg == null ? null : pkg.getName();
    }

    /**
     * Returns the app's string resource with the given name, or null when there is none.
     */
    public static String getStringResource(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /**
     * Decodes an image file to fit inside width x height (keeping its aspect ratio), or to exactly
     * that size when exact is set; rotateByExif turns it upright as its EXIF orientation says.
     * Returns null when the file can't be decoded.
     */
    public static Bitmap loadBitmap(String path, int width, int height, boolean exact, boolean rotateByExif) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        if (rotateByExif) {
            matrix.postRotate(getExifRotation(path));
        }
        float scaleX = (float) width / bitmap.getWidth();
        float scaleY = (float) height / bitmap.getHeight();
        if (!exact) {
            scaleX = scaleY = Math.min(1f, Math.min(scaleX, scaleY));
        }
        matrix.preScale(scaleX, scaleY);
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    private static int getExifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * PNG bytes of the bitmap; recycle frees the bitmap afterwards.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        return compressBitmapToBytes(bitmap, recycle, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * The bitmap compressed in the given format and quality (0-100); recycle frees the bitmap
     * afterwards. Returns null for a null bitmap.
     */
    public static byte[] compressBitmapToBytes(Bitmap bitmap, boolean recycle, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        if (recycle) {
            recycleBitmap(bitmap);
        }
        return out.toByteArray();
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}

package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Request code 6010 matches the photo branch of the dialog callback.
 */
public class ImageShareParams extends ShareParams {
    /**
     * 多张图片分享
     */
    public ArrayList<Bitmap> images;
    /**
     * 单个图片分享
     */
    public Bitmap image;

    @Override
    public int getType() {
        return 6010;
    }
}

/*
 * Image share parameters holding a bitmap list, one bitmap, a local path and text. getType returns
 * 6010, the code FacebookDialogCallback matches.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class ImageShareParams extends ShareParams {
    /**
     * 多张图片分享
     */
    public ArrayList<Bitmap> images;
    /**
     * 单个图片分享
     */
    public Bitmap image;
    /**
     * 本地图片文件路径
     */
    public String imagePath;
    /**
     * 随图片分享的文字
     */
    public String text;

    @Override
    public int getType() {
        return 6010;
    }
}

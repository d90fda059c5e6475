/*
 * Second holder of four float crop edges bound to a CropImageView, with the same static get and
 * set accessors as CropRect declared in a different order.
 */
package unnamed;

import com.renvozo.account.widget.CropImageView;

public class CropRectAlt {
    final CropImageView cropView;

    private float left;
    private float top;
    private float right;
    private float bottom;

    /**
     * The constructor is private, so instances can only be created from inside this class.
     */
    private CropRectAlt(CropImageView cropView) {
        this.cropView = cropView;
    }

    public static float getRight(CropRectAlt rectAlt) {
        return rectAlt.right;
    }

    /**
     * Each setter returns the value it just stored, so a caller can assign and use it in one
     * expression.
     */
    public static float setLeft(CropRectAlt rectAlt, float left) {
        rectAlt.left = left;
        return left;
    }

    public static float getLeft(CropRectAlt rectAlt) {
        return rectAlt.left;
    }

    public static float setRight(CropRectAlt rectAlt, float right) {
        rectAlt.right = right;
        return right;
    }

    public static float getBottom(CropRectAlt rectAlt) {
        return rectAlt.bottom;
    }

    public static float setTop(CropRectAlt rectAlt, float top) {
        rectAlt.top = top;
        return top;
    }

    public static float getTop(CropRectAlt rectAlt) {
        return rectAlt.top;
    }

    public static float setBottom(CropRectAlt rectAlt, float bottom) {
        rectAlt.bottom = bottom;
        return bottom;
    }
}

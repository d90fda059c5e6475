/*
 * Holds the four float edges of a crop rectangle tied to a CropImageView. The edges are read and
 * written only through static accessors that take the instance as their first argument.
 */
package unnamed;

import com.renvozo.account.widget.CropImageView;

public class CropRect {
    final CropImageView cropView;

    private float left;
    private float top;
    private float right;
    private float bottom;

    private CropRect(CropImageView cropView) {
        this.cropView = cropView;
    }

    public static float getLeft(CropRect rect) {
        return rect.left;
    }

    /**
     * Returns the value it stored so the call can sit inside an assignment or expression; the
     * other setters work the same way.
     */
    public static float setLeft(CropRect rect, float left) {
        rect.left = left;
        return left;
    }

    public static float getTop(CropRect rect) {
        return rect.top;
    }

    public static float setTop(CropRect rect, float top) {
        rect.top = top;
        return top;
    }

    public static float getRight(CropRect rect) {
        return rect.right;
    }

    public static float setRight(CropRect rect, float right) {
        rect.right = right;
        return right;
    }

    public static float getBottom(CropRect rect) {
        return rect.bottom;
    }

    public static float setBottom(CropRect rect, float bottom) {
        rect.bottom = bottom;
        return bottom;
    }
}

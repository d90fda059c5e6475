/*
 * Computes the display size of a width by height video fitted to ScreenUtils.screenWidth. It also
 * keeps a scale factor that callers can switch to 1.0 with setScaleOne and back with restoreScale.
 * computeFitSize fixes baseScale, and getTargetSize recomputes the fit whenever scale equals
 * baseScale.
 */
package unnamed;

public class ScaledSize {
    private int width;
    private int height;
    private float baseScale = 0.0F;
    private float scale = 0.0F;
    private float ratio = 1.0F;

    public ScaledSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Example with screenWidth 1080: 1920 by 1080 gives ratio 0.5625 and a size of 1080 by 607.
     * 720 by 1280 scales the height to 1080 with ratio 0.84375, giving 607 by 1080. A square fills
     * 1080 by 1080.
     */
    public int[] computeFitSize() {
        int targetSize[] = new int[2];
        float srcRatio = width / 1.0F / height;
        if (width > height) {
            scale = 1.3333334F;
            ratio = ScreenUtils.screenWidth / 1.0F / width;
            targetSize[0] = ScreenUtils.screenWidth;
            targetSize[1] = (int) ((float) height * ratio);
        } else if (Float.compare(srcRatio, 1.0F) >= 0) {
            scale = 1.0F;
            ratio = ScreenUtils.screenWidth / 1.0F / Math.max(width, height);
            targetSize[0] = (int) ((float) width * ratio);
            targetSize[1] = (int) ((float) height * ratio);
        } else {
            scale = 0.75F;
            ratio = ScreenUtils.screenWidth / 1.0F / height;
            targetSize[0] = (int) ((float) width * ratio);
            targetSize[1] = (int) ((float) height * ratio);
        }
        baseScale = scale;
        return targetSize;
    }

    public float getScale() {
        return scale;
    }

    public boolean isScaleOne() {
        return 0 == Float.compare(1.0F, baseScale);
    }

    public void setScaleOne() {
        scale = 1.0F;
    }

    public void restoreScale() {
        scale = baseScale;
    }

    public int[] getTargetSize() {
        int targetSize[];
        // Before computeFitSize has run, scale and baseScale are both 0, so the first call always
        // computes the fit. After setScaleOne on a size whose baseScale is not 1, the longer side
        // is fitted to the screen width instead.
        if (0 == Float.compare(scale, baseScale)) {
            targetSize = computeFitSize();
        } else {
            ratio = ScreenUtils.screenWidth / 1.0F / Math.max(height, width);
            targetSize = new int[]{(int) ((float) width * ratio), (int) ((float) height * ratio)};
        }
        return targetSize;
    }
}

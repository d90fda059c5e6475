/*
 * Displays a bitmap under a fixed crop frame with a dimmed surround, and lets the user pan with
 * one finger and pinch-zoom with two. All placement lives in one Matrix, built only from scales
 * and translations. Each draw re-reads scale and offset from that matrix, and whenever no finger
 * is down and no animation runs, adjustToCropRect starts a short linear animation that pulls the
 * image back over the frame and within three times the fitted scale. The crop ratio can be set
 * before or after the first layout, and the bitmap is fitted once the view size is known.
 * getCropBitmap draws the region under the frame into a new bitmap.
 */
package com.renvozo.zhi.beauty.util.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.BitmapUtils;

public class PhotoCropView extends View {
    // 0 = none, 1 = drag, 2 = zoom
    private int touchMode = 0;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Distance between the first two pointers when the second one went down; pinch scale is
     * measured against it.
     */
    private float startSpacing = 1f;

    /**
     * Refreshed from the matrix on every draw, so any value written here is overwritten on the
     * next frame.
     */
    private float scale = 1f;
    /**
     * Three times the fitted scale, set by fitBitmap.
     */
    private float maxScale = 1f;

    private Bitmap bitmap;
    private float imageWidth, imageHeight;
    /**
     * Where the scaled image would sit if it were centred in the view; its actual position is
     * transX and transY.
     */
    private float imageLeft, imageTop;
    private int viewWidth, viewHeight;
    private float transX, transY;
    /**
     * Set by the first onSizeChanged; later size changes leave the size and frame as they are.
     */
    private boolean initialized = false;

    private float[] matrixValues = new float[9];
    private Matrix matrix = new Matrix();
    /**
     * Matrix at the start of a gesture. Each move re-applies the total finger delta from it, so
     * errors do not pile up from one event to the next.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * View centre, used as the pivot when the image is re-fitted.
     */
    private PointF centerPoint = new PointF();

    private boolean animating = false;
    private Matrix startMatrix = new Matrix();
    private Matrix animMatrix = new Matrix();
    private long animStartTime = -1;
    /**
     * Animation length in milliseconds; the step values below are per-millisecond increments.
     */
    private long animTime = 130;
    private float stepX, stepY, stepScale;
    /**
     * True while an animation runs; touches are then refused and adjustToCropRect is skipped.
     */
    private boolean touchLocked = false;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int paddingX = 0;

    private Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Filled with an outer counter-clockwise view rect and an inner clockwise crop rect. Under the
     * default winding rule the opposite directions cancel inside the crop area, so only the
     * surround gets dimmed.
     */
    private Path mInvertPath = new Path();
    private Rect cropRect = new Rect();
    private CropRatio cropRatio = CropRatio.CROP_1_1;

    enum CropRatio {
        CROP_16_9,
        CROP_4_3,
        CROP_1_1,
    }

    public PhotoCropView(Context context) {
        super(context);
        initPaints();
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Before the first onSizeChanged the view size is 0, so fitting waits; onSizeChanged then
        // calls fitBitmap.
        if (BitmapUtils.isValid(this.bitmap) && initialized) {
            fitBitmap();
        }
    }

    /**
     * Example: viewWidth 1080 gives 67 * 9 = 603 px of height; with viewHeight 1920 the frame
     * spans 658 to 1261. Before the view is sized, viewWidth is 0 and the frame has zero height
     * until onSizeChanged rebuilds it.
     */
    public void crop16x9() {
        cropRatio = CropRatio.CROP_16_9;
        int cropHeight = ((int) (viewWidth / 16f)) * 9;
        cropRect.top = (viewHeight - cropHeight) / 2;
        cropRect.bottom = cropRect.top + cropHeight;
        cropRect.left = paddingX;
        cropRect.right = viewWidth - paddingX;
    }

    public void crop4x3() {
        cropRatio = CropRatio.CROP_4_3;
        // Example: viewWidth 1080 gives 270 * 3 = 810 px of height.
        int cropHeight = ((int) (viewWidth / 4f)) * 3;
        cropRect.top = (viewHeight - cropHeight) / 2;
        cropRect.bottom = cropRect.top + cropHeight;
        cropRect.left = paddingX;
        cropRect.right = viewWidth - paddingX;
    }

    private void initPaints() {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);

        // Semi-transparent black for the area outside the frame.
        mMaskPaint.setColor(Color.parseColor("#99000000"));
        mMaskPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Scales the image so its shorter side equals the view width, then centres it. Example:
     * 800x600 in a 1080-wide view gives scale 1.8, image 1440x1080, imageLeft -180 and maxScale
     * 5.4.
     */
    private void fitBitmap() {
        if (bitmap != null) {
            matrix.reset();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            float scale;
            if (width >= height) {
                scale = viewWidth / (float) height;
                maxScale = 3 * viewWidth / (float) height;
            } else {
                scale = viewWidth / (float) width;
                maxScale = 3 * viewWidth / (float) width;
            }

            centerPoint.set(viewWidth / 2, viewHeight / 2);
            matrix.postScale(scale, scale);
            imageWidth = bitmap.getWidth() * scale;
            imageHeight = bitmap.getHeight() * scale;
            imageLeft = (float) (viewWidth / 2 - imageWidth / 2.0f);
            imageTop = (float) (viewHeight / 2 - imageHeight / 2.0f);
            matrix.postTranslate(imageLeft, imageTop);
            postInvalidate();
        }
    }

    /**
     * Reading only the scale-x and translate entries is enough, because this class never rotates
     * or skews the matrix.
     */
    private void syncFromMatrix() {
        matrix.getValues(matrixValues);
        transX = matrixValues[2];
        transY = matrixValues[5];
        scale = matrixValues[0];
        imageWidth = bitmap.getWidth() * scale;
        imageHeight = bitmap.getHeight() * scale;
        imageLeft = (float) (viewWidth / 2 - imageWidth / 2.0f);
        imageTop = (float) (viewHeight / 2 - imageHeight / 2.0f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!initialized) {
            initialized = true;
            viewWidth = w;
            viewHeight = h;

            switch (cropRatio) {
                case CROP_16_9:
                    int height16x9 = ((int) (w / 16f)) * 9;
                    cropRect.top = (viewHeight - height16x9) / 2;
                    cropRect.bottom = cropRect.top + height16x9;
                    break;
                case CROP_4_3:
                    int height4x3 = ((int) (w / 4f)) * 3;
                    cropRect.top = (viewHeight - height4x3) / 2;
                    cropRect.bottom = cropRect.top + height4x3;
                    break;
                case CROP_1_1:
                    // The 1:1 frame is a square as wide as the view.
                    cropRect.top = (viewHeight - w) / 2;
                    cropRect.bottom = cropRect.top + w;
                    break;
            }
            cropRect.left = paddingX;
            cropRect.right = viewWidth - paddingX;
            if (BitmapUtils.isValid(this.bitmap)) {
                fitBitmap();
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchLocked) {
            // Masking the action keeps pointer-index bits from hiding ACTION_POINTER_DOWN and
            // ACTION_POINTER_UP.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchMode = 1;
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchMode = 2;
                    savedMatrix.set(matrix);
                    startSpacing = spacing(event);
                    midPoint(midPoint, event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    // Lifting any finger ends the gesture, and moves of a remaining finger are
                    // ignored until a new down. On the next draw adjustToCropRect may then snap
                    // the image.
                    touchMode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == 1) {
                        matrix.set(savedMatrix);
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    } else if (touchMode == 2) {
                        float currentSpacing = spacing(event);
                        // Example: if the fingers go from 200 px apart to 300, the image becomes
                        // 1.5 times its start size around the initial midpoint.
                        float scale = currentSpacing / startSpacing;
                        matrix.set(savedMatrix);
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                    break;
            }

            // A redraw after each event is what lets onDraw run the snap-back once touchMode
            // returns to 0.
            postInvalidate();
            return true;
        }
        return false;
    }

    /**
     * Reads pointers 0 and 1, so it must only be called while two pointers are down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Applies the final translation and scale to matrix at once, while drawWithAnimation shows
     * frames interpolated from startMatrix. Example: x = -260 gives -2 px per ms, so at 65 ms the
     * image has moved 130 px; z = 0.5 reaches a factor of 0.75 at 65 ms. A call with (0, 0, 1)
     * does nothing and leaves touch unlocked.
     */
    private void animateTo(float x, float y, float z) {
        if (x != 0 || y != 0 || z != 1) {
            stepX = x / animTime;
            stepY = y / animTime;
            // 1f stands for "no scaling" and is checked in drawWithAnimation.
            stepScale = 1f;
            if (z != 1) {
                stepScale = (z - 1) / animTime;
            }

            startMatrix.set(matrix);

            touchLocked = true;
            animating = true;
            animStartTime = System.currentTimeMillis();

            matrix.postScale(z, z, midPoint.x, midPoint.y);
            matrix.postTranslate(x, y);
            postInvalidate();
        }
    }

    private void stopAnimation() {
        animating = false;
        touchLocked = false;
        animMatrix.reset();
        startMatrix.reset();
    }

    /**
     * Calls invalidate on each animated frame to request the next one. After animTime has passed
     * it unlocks touch and draws the final matrix.
     */
    private void drawWithAnimation(Canvas canvas) {
        if (animating) {
            animMatrix.set(startMatrix);
            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - animStartTime;
            if (elapsedTime <= animTime) {
                if (stepScale != 1f)
                    animMatrix.postScale(elapsedTime * stepScale + 1f, elapsedTime * stepScale + 1f, midPoint.x, midPoint.y);
                animMatrix.postTranslate(elapsedTime * stepX, elapsedTime * stepY);
                canvas.drawBitmap(bitmap, animMatrix, null);
                invalidate();
            } else {
                stopAnimation();
                canvas.drawBitmap(bitmap, matrix, null);
            }
        } else {
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    // animates the image back so that it covers the crop frame and stays within the scale limits
    private void adjustToCropRect() {
        // overScaled marks a scale at or above maxScale, and scaleFactor then shrinks it to
        // maxScale along with any shift. The edge checks run only when the centred image would
        // reach the frame's top-left. Each branch finds which actual image edges leave a gap
        // inside the frame, and moves the left edge to x 0 or the other edges onto the frame.
        boolean finished = false;
        boolean overScaled = false;
        float scaleFactor = 1f;
        if (scale >= maxScale) {
            scaleFactor = maxScale / scale;
            overScaled = true;
        }
        if (imageLeft <= cropRect.left && imageTop <= cropRect.top) {
            if (transX > cropRect.left && transY > cropRect.top) {
                animateTo(-transX * scaleFactor, -(transY - cropRect.top) * scaleFactor, scaleFactor);
            } else if (transX > cropRect.left && transY + imageHeight < cropRect.bottom) {
                animateTo(-transX * scaleFactor, -(transY + imageHeight - cropRect.bottom) * scaleFactor, scaleFactor);
            } else if (transX + imageWidth < cropRect.right && transY > cropRect.top) {
                animateTo(-(transX + imageWidth - cropRect.right) * scaleFactor, -(transY - cropRect.top) * scaleFactor, scaleFactor);
            } else if (transX + imageWidth < cropRect.right && transY + imageHeight < cropRect.bottom) {
                animateTo(-(transX + imageWidth - cropRect.right) * scaleFactor, -(transY + imageHeight - cropRect.bottom) * scaleFactor, scaleFactor);
            } else if (transX > cropRect.left) {
                animateTo(-transX * scaleFactor, 0, scaleFactor);
            } else if (transX + imageWidth < cropRect.right) {
                animateTo(-(transX + imageWidth - cropRect.right) * scaleFactor, 0, scaleFactor);
            } else if (transY > cropRect.top) {
                animateTo(0, -(transY - cropRect.top) * scaleFactor, scaleFactor);
            } else if (transY + imageHeight < cropRect.bottom) {
                animateTo(0, -(transY + imageHeight - cropRect.bottom) * scaleFactor, scaleFactor);
            } else {
                finished = overScaled;
            }
        } else {
            finished = overScaled;
        }
        // If the image is narrower or shorter than the view width, it is re-fitted: the shorter
        // side returns to the view width, and the image is recentred around the view centre.
        if (imageWidth < viewWidth || imageHeight < viewWidth) {
            float scale;
            if (bitmap.getWidth() >= bitmap.getHeight()) {
                scale = viewWidth / imageHeight;
            } else {
                scale = viewWidth / imageWidth;
            }
            // animateTo pivots its scale on midPoint, so the view centre becomes the pivot here.
            this.midPoint.set(centerPoint);
            animateTo((midPoint.x - (transX + imageWidth / 2f)) * scale, (midPoint.y - (transY + imageHeight / 2f)) * scale, scale);
        }
        if (finished) {
            // Here scale is the field again. At exactly maxScale the factor is 1, so animateTo
            // does nothing and the per-frame checks come to rest.
            animateTo(0, 0, this.maxScale / scale);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // Must run before adjustToCropRect, which relies on the freshly read offsets and
            // sizes.
            syncFromMatrix();
            drawWithAnimation(canvas);
            if (touchMode == 0 && !touchLocked) {
                adjustToCropRect();
            }
            // draw border
            canvas.drawRect(cropRect.left + paddingX, cropRect.top, cropRect.right + paddingX, cropRect.bottom, mPaint);

            // draw mask
            mInvertPath.reset();
            mInvertPath.addRect(0, 0, viewWidth, viewHeight, Path.Direction.CCW);
            mInvertPath.addRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom, Path.Direction.CW);
            canvas.drawPath(mInvertPath, mMaskPaint);

            super.onDraw(canvas);
        }
    }

    public Bitmap getCropBitmap() {
        // The output has the frame's size and is filled by redrawing the whole bitmap shifted by
        // the frame's origin.
        Bitmap cropBitmap = Bitmap.createBitmap(cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888);
        Canvas sCanvas = new Canvas(cropBitmap);

        Matrix sMatrix = new Matrix();
        sMatrix.reset();
        sMatrix.postScale(scale, scale);
        RectF dst = new RectF();
        // Mapping an empty rect at the origin gives the matrix translation, so dst.left and
        // dst.top are the image's current top-left. Example: image at (-180, 300) with the frame
        // at (0, 420) is drawn at (-180, -120) in the output.
        matrix.mapRect(dst);
        sMatrix.postTranslate(dst.left - cropRect.left, dst.top - cropRect.top);
        sCanvas.drawBitmap(bitmap, sMatrix, null);

        // Square crops wider than 480 px are passed through scaleBitmap with 480 as both targets.
        if (cropRatio.equals(CropRatio.CROP_1_1) && cropRect.width() > 480) {
            cropBitmap = BitmapUtils.scaleBitmap(cropBitmap, 480.0f, 480.0f, false);
        }
        return cropBitmap;
    }
}

/*
 * Draws a ring made of a faint white full-circle track and a white arc whose sweep comes from an
 * integer percentage. setProgress stores the value and requests a redraw only when it changes.
 * onDraw converts the value to degrees and paints clockwise from the top.
 */
package com.renvozo.zhi.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ScreenUtils;

public class PercentProgressMask extends View {

    /**
     * Stroke width of both arcs, 2 dp converted to pixels once when the class loads; it also
     * insets the arc bounds.
     */
    public final static int STROKE_WIDTH = ScreenUtils.dp2px(2.0F);

    private Paint trackPaint;
    private Paint progressPaint;
    private int progress = 0;
    private RectF arcBounds;


    public PercentProgressMask(Context context) {
        this(context, null);
    }

    public PercentProgressMask(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentProgressMask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        trackPaint = new Paint();
        trackPaint.setStrokeWidth(STROKE_WIDTH);
        // Alpha 85 of 255 leaves the track about a third opaque behind the progress arc.
        trackPaint.setColor(Color.argb(85, 255, 255, 255));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(STROKE_WIDTH);
        progressPaint.setColor(Color.rgb(255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
    }

    public void setProgress(int progress) {
        if (this.progress != progress) {
            this.progress = progress;
            // postInvalidate lets this be called from a thread other than the UI thread.
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0);

        int w = getWidth();
        int h = getHeight();
        if (h == 0 || w == 0) {
            return;
        }


        // Bounds are built on the first draw with a nonzero size and kept afterwards; the inset
        // keeps the stroke inside the view.
        if (arcBounds == null) {
            arcBounds = new RectF(
                    PercentProgressMask.STROKE_WIDTH
                    , PercentProgressMask.STROKE_WIDTH
                    , getWidth() - PercentProgressMask.STROKE_WIDTH
                    , getHeight() - PercentProgressMask.STROKE_WIDTH);
        }
        // Dividing by 1f forces float math, so 25 gives 360 * 0.25 = 90 degrees instead of 0;
        // values above 100 sweep past a full turn.
        float sweepAngle = 360 * (progress / 1f / 100);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // A start angle of -90 puts the arc's start at twelve o'clock.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, progressPaint);
    }
}

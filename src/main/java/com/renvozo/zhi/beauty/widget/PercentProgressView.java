/*
 * A FrameLayout that stacks a full-size PercentProgressMask under a centered icon and forwards
 * non-negative progress values to the mask. After each measure pass the icon is resized to half
 * the smaller measured side.
 */
package com.renvozo.zhi.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.DebugConfig;
import unnamed.LogUtil;


public class PercentProgressView extends FrameLayout {

    private final static boolean DEBUG = DebugConfig.debug;

    private PercentProgressMask progressMask;
    private ImageView iconView;

    public PercentProgressView(Context context) {
        this(context, null);
    }

    public PercentProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // drawable resource id of the center icon
        iconView.setImageResource(2130837773);

        progressMask = new PercentProgressMask(getContext());
        // The mask fills the whole view, so the ring's diameter follows the view's size.
        FrameLayout.LayoutParams maskParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        maskParam.gravity = Gravity.CENTER;
        addView(progressMask, maskParam);
        // Added after the mask, so the icon is drawn on top of the ring.
        addView(iconView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Using the smaller side keeps the icon square and inside the ring; a 200 by 160 view
        // gives an 80 by 80 icon.
        int wDimension = Math.min(measuredWidth, measuredHeight);
        if (wDimension > 0) {
            if (DEBUG) {
                LogUtil.debug("PercentProgressView", "onMeasure(): measuredWidth=" + measuredWidth + ", measuredHeight=" + measuredHeight);
            }
            // The cast holds because addView without params in a FrameLayout gives the icon
            // FrameLayout.LayoutParams.
            FrameLayout.LayoutParams param = (LayoutParams) iconView.getLayoutParams();
            param.height = wDimension / 2;
            param.width = wDimension / 2;
            param.gravity = Gravity.CENTER;
            iconView.requestLayout();
        }
    }

    public void setProgress(int progress) {
        // Negative values are ignored and leave the last progress showing; the mask applies no
        // upper bound.
        if (progress < 0) return;
        progressMask.setProgress(progress);
    }
}

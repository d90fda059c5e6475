/*
 * A FrameLayout that records the left, top and right system window insets into an int array and
 * strips them before passing the insets on, so its children only see the bottom inset. The
 * fitSystemWindows path does this from API 19 and the WindowInsets path from API 20.
 */
package com.renvozo.zhi.beauty.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public final class CustomInsetsFrameLayout extends FrameLayout {
    /**
     * Indexes 0, 1 and 2 hold left, top and right; index 3 is never written and stays 0.
     */
    private int[] insets;


    public CustomInsetsFrameLayout(Context context) {
        super(context);
        init();
    }

    public CustomInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        insets = new int[4];
    }

    /**
     * Returns the live array, so a caller holding it sees later updates without calling again.
     */
    public final int[] getInsets() {
        return insets;
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= 19) {
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            // Zeroing the rect in place means super works with e.g. a top of 0 while insets[1]
            // keeps the real 72.
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 20) {
            this.insets[0] = insets.getSystemWindowInsetLeft();
            this.insets[1] = insets.getSystemWindowInsetTop();
            this.insets[2] = insets.getSystemWindowInsetRight();
            // Only the bottom inset is kept for super and the children; the recorded sides are
            // replaced by zeros.
            insets = super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
        }
        return insets;
    }
}

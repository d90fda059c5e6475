package com.renvozo.videoplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * The player's seek bar. Touches move it only while touch is enabled; the player enables it once
 * the video is prepared and disables it on reset.
 */
public class SwitchTouchSeekBar extends SeekBar {
    private boolean touchEnable = true;

    public SwitchTouchSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnable && super.onTouchEvent(event);
    }
}

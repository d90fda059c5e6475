/*
 * An EditText that reports its current text to a registered TextInputListener when the back key is
 * released. It catches the key in onKeyPreIme, before the input method consumes it.
 */
package com.renvozo.zhi.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import unnamed.TextInputListener;

public class CustomEditText extends EditText {

    private TextInputListener imeBackListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of back counts, so one press notifies once rather than on both down and
        // up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (imeBackListener != null) {
                imeBackListener.onTextChanged(this, getText().toString());
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Passing null stops the notification.
     */
    public void setOnImeBackListener(TextInputListener imeBackListener) {
        this.imeBackListener = imeBackListener;
    }
}

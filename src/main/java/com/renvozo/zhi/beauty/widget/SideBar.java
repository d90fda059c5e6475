/*
 * A vertical index strip of A to Z plus # that draws each letter in an equal-height slot and maps
 * touch position to a letter. While a finger is down or moving, each change to a new letter
 * updates the listener and an optional hint TextView, and highlights that letter in bold white. On
 * release the highlight and the hint are cleared. selectedIndex is the state shared by drawing and
 * touch handling.
 */
package com.renvozo.zhi.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renvozo.zhi.beauty.R;

import unnamed.OnTouchingLetterChangedListener;

public class SideBar extends View {
    /**
     * Its length, 27, sets the slot count for both onDraw and dispatchTouchEvent.
     */
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#"};

    private TextView hintView;
    private Paint paint = new Paint();
    /**
     * -1 means no letter is highlighted.
     */
    private int selectedIndex = -1;
    private Context context;

    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SideBar(Context context) {
        super(context);
        this.context = context;
    }

    public void setTextView(TextView textView) {
        this.hintView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a 540 px tall view gives 27 slots of 20 px, and any remainder is left
        // blank at the bottom.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The style is set again for each letter because reset at the end of the loop clears
            // it, including the bold white of a selected letter.
            paint.setColor(context.getResources().getColor(R.color.index_letter_text_color));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(context.getResources().getDimension(R.dimen.index_letter_size));
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#ffffff"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i, e.g. 20 * 2 + 20 = 60 for C in a 20 px
            // slot.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Fraction of the height times 27, truncated: y = 100 in a 540 px view gives 5, the letter
        // F; results outside 0 to 26, such as from a touch below the view, are ignored below.
        final int c = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                // Release clears the highlight and hides the hint but does not call the listener.
                setBackgroundResource(R.color.transparent);
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Only a change of letter notifies, so moving within one slot fires nothing.
                if (oldChoose != c) {
                    if (c >= 0 && c < LETTERS.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(LETTERS[c]);
                        }
                        if (hintView != null) {
                            hintView.setText(LETTERS[c]);
                            hintView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
        }
        // Every touch is consumed, so views behind the strip never receive it.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }
}

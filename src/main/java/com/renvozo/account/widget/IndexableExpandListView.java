package com.renvozo.account.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import unnamed.IndexFlingListener;
import unnamed.SectionIndexOverlay;

/**
 * An expandable list with an alphabetic index strip over its right edge; a fling shows the strip,
 * a touch on it jumps to the section.
 */
public class IndexableExpandListView extends ExpandableListView {

    public SectionIndexOverlay indexOverlay;
    private final GestureDetector gestureDetector;

    public IndexableExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new IndexFlingListener(this));
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        indexOverlay = new SectionIndexOverlay(getContext(), this, true);
        indexOverlay.setSize(getWidth(), getHeight(), getWidth(), getHeight());
        indexOverlay.show();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (indexOverlay != null) {
            indexOverlay.setSize(w, h, oldw, oldh);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indexOverlay != null) {
            indexOverlay.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (indexOverlay != null && indexOverlay.handleTouch(ev)) {
            return true;
        }
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}

/*
 * Draws a section index strip at a list's right edge plus a large preview of the touched section,
 * and turns touches on the strip into list jumps. Sections come from the adapter only when it is a
 * SectionIndexer. The state (0 hidden, 1 fading in, 2 shown, 3 fading out) and scrollProgress are
 * stepped by ScrollAnimationHandler through setState and scheduleFade. setSize must run before
 * draw or handleTouch, because only setSize creates indexRect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class SectionIndexOverlay {
    // 淡入淡出状态: 0 hidden, 1 fading in, 2 shown, 3 fading out
    int state = 0;
    /**
     * Fade level from 0 to 1; set to 0 on entering state 1 and to 1 on entering state 3.
     */
    float scrollProgress;
    // 当前展示section索引
    private int currentIndex = -1;
    /**
     * Set by a down event inside the strip; move events count only while it is set.
     */
    private boolean touchActive = false;
    // 宽度
    private int width;
    // 高度
    private int height;
    // 当前展示section列表
    private SectionIndexer sectionIndexer = null;
    // 索引列表所占矩阵区域
    private RectF indexRect;
    private float density;
    private float scaledDensity;
    private float indexWidth;
    private float indexPadding;
    private float previewPadding;
    // 各个section
    private String[] sections = null;
    private boolean expandableList = false;
    private boolean showPreview = true;
    /**
     * Each fade step is a message with what 0 on this handler.
     */
    private Handler handler = new ScrollAnimationHandler(this);
    ListView listView = null;

    public SectionIndexOverlay(Context context, ListView listView, boolean expandable) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listView;
        if (expandable) {
            setAdapter(((ExpandableListView) this.listView).getExpandableListAdapter());
        } else {
            setAdapter(this.listView.getAdapter());
        }

        // Values are in dp scaled by density; for example, density 2 gives a 40 px strip with 12
        // px padding.
        indexWidth = 20f * density;
        indexPadding = 6f * density;
        previewPadding = 5 * density;
        this.expandableList = expandable;
    }

    public void draw(Canvas canvas) {
        Paint indexbackgroundPaint = new Paint();
        indexbackgroundPaint.setColor(Color.BLACK);
        indexbackgroundPaint.setAlpha(0);
        indexbackgroundPaint.setAntiAlias(true);
        indexbackgroundPaint.setFakeBoldText(true);
        canvas.drawRoundRect(indexRect, 5 * density, 5 * density, indexbackgroundPaint);

        // The preview appears only while a section is touched and sections exist.
        if (showPreview && sections != null && sections.length > 0 && currentIndex >= 0) {
            Paint borderPaint = new Paint();
            borderPaint.setColor(Color.BLACK);
            borderPaint.setAlpha(0);
            borderPaint.setAntiAlias(true);
            borderPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

            Paint previewPaint = new Paint();
            previewPaint.setColor(Color.parseColor("#80b9b8bf"));
            previewPaint.setAntiAlias(true);
            previewPaint.setTextSize(50 * scaledDensity);

            float previewTextWidth = previewPaint.measureText(sections[currentIndex]);
            // The preview is a square box of one text line height plus padding above and below,
            // centred in the view.
            float previewSize = 2 * previewPadding + previewPaint.descent() - previewPaint.ascent();
            RectF previewRect = new RectF((width - previewSize) / 2, (height - previewSize) / 2, (width - previewSize)
                    / 2 + previewSize, (height - previewSize) / 2 + previewSize);

            canvas.drawRoundRect(previewRect, 5 * density, 5 * density, borderPaint);
            canvas.drawText(sections[currentIndex], previewRect.left + (previewSize - previewTextWidth) / 2 - 1,
                    previewRect.top + previewPadding - previewPaint.ascent() + 1, previewPaint);
        }

        Paint indexPaint = new Paint();
        indexPaint.setColor(Color.parseColor("#706d75"));
        indexPaint.setAlpha(255);
        indexPaint.setAntiAlias(true);
        indexbackgroundPaint.setTypeface(Typeface.DEFAULT_BOLD);
        indexPaint.setTextSize(11 * scaledDensity);

        if (sections != null && sections.length > 0) {
            // The inner strip height is split evenly; for example, 26 sections over 532 px give
            // about 20.46 px each, and each label is centred in its slot.
            float sectionHeight = (indexRect.height() - 2 * indexPadding) / sections.length;
            float paddingTop = (sectionHeight - (indexPaint.descent() - indexPaint.ascent())) / 2;
            for (int i = 0; i < sections.length; i++) {
                float paddingLeft = (indexWidth - indexPaint.measureText(sections[i])) / 2;
                canvas.drawText(
                        sections[i],
                        paddingLeft + indexRect.left,
                        indexRect.top + indexPadding + i * sectionHeight + paddingTop - indexPaint.ascent(),
                        indexPaint);
            }
        }
    }

    public boolean handleTouch(MotionEvent event) {
        boolean consumed = false;
        // Any touch first sets state 2, cancelling any pending fade step so the overlay stays
        // shown during the gesture.
        setState(2);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (state != 0 && isTouchInside(event.getX(), event.getY())) {
                    setState(2);
                    touchActive = true;
                    // Jumps to the touched section; expandable lists use the section index
                    // directly as the group position.
                    currentIndex = getSectionForY(event.getY());
                    if (sectionIndexer == null || this.listView == null) {
                        break;
                    }
                    if (expandableList) {
                        ((ExpandableListView) this.listView).setSelectedGroup(currentIndex);
                    } else {
                        this.listView.setSelection(sectionIndexer.getPositionForSection(currentIndex));
                    }
                    consumed = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchActive && isTouchInside(event.getX(), event.getY())) {
                    currentIndex = getSectionForY(event.getY());
                    if (sectionIndexer != null && listView != null) {
                        if (expandableList) {
                            ((ExpandableListView) this.listView).setSelectedGroup(currentIndex);
                        } else {
                            listView.setSelection(sectionIndexer.getPositionForSection(currentIndex));
                        }
                        consumed = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up or cancel clears the touched section and, from state 2, starts the delayed
                // fade-out.
                if (touchActive) {
                    touchActive = false;
                    currentIndex = -1;
                }
                if (state == 2) {
                    setState(3);
                }
                break;
        }
        return consumed;
    }

    public void setSize(int width, int height, int h2, int h3) {
        this.width = width;
        this.height = height;
        // The strip is an indexWidth column at the right edge, inset by indexPadding; for example,
        // width 720 with 12 px padding and a 40 px strip spans 668 to 708.
        indexRect = new RectF(width - indexPadding - indexWidth, indexPadding, width - indexPadding, height - indexPadding);
    }

    public void show() {
        // From hidden, starts the fade-in; while fading out, restarts the 3000 ms wait at full
        // visibility; other states are left unchanged.
        if (state == 0) {
            setState(1);
        } else if (state == 3) {
            setState(3);
        }
    }

    public void hide() {
        if (state == 2) {
            setState(3);
        }
    }

    public void setAdapter(ExpandableListAdapter adapter) {
        if (adapter instanceof SectionIndexer) {
            sectionIndexer = (SectionIndexer) adapter;
            // getSections must return an actual String[], or this cast throws ClassCastException.
            sections = (String[]) sectionIndexer.getSections();
        }
    }

    public void setAdapter(Adapter adapter) {
        if (adapter instanceof SectionIndexer) {
            sectionIndexer = (SectionIndexer) adapter;
            sections = (String[]) sectionIndexer.getSections();
        }
    }

    void setState(int newState) {
        // Values outside 0 to 3 are ignored.
        if (newState < 0 || newState > 3) {
            return;
        }
        state = newState;
        // States 0 and 2 cancel pending steps, state 1 starts stepping immediately from 0, and
        // state 3 holds full visibility for 3000 ms before fading.
        switch (state) {
            case 0:
                handler.removeMessages(0);
                break;
            case 1:
                scrollProgress = 0;
                scheduleFade(0);
                break;
            case 2:
                handler.removeMessages(0);
                break;
            case 3:
                scrollProgress = 1;
                scheduleFade(3000);
                break;
        }
    }

    private boolean isTouchInside(float x, float y) {
        // Checks only the left edge and the vertical span, so any point right of indexRect.left
        // within that height counts as inside.
        return x >= indexRect.left && y >= indexRect.top && y <= indexRect.top + indexRect.height();
    }

    private int getSectionForY(float y) {
        if (sections == null || sections.length == 0) {
            return 0;
        }
        // Touches in the top padding map to the first section, and touches in the bottom padding
        // map to the last.
        if (y < indexRect.top + indexPadding) {
            return 0;
        } else if (y >= indexRect.top + indexRect.height() - indexPadding) {
            return sections.length - 1;
        } else {
            // Divides the offset by the slot height; for example, with 20 px slots and 6 px
            // padding, y = top + 50 gives (50 - 6) / 20 = 2.
            int index = (int) ((y - indexRect.top - indexPadding) / ((indexRect.height() - indexPadding * 2) / sections.length));
            return index;
        }
    }

    void scheduleFade(long time) {
        // Keeps at most one step pending by removing the old message before posting the new one at
        // now plus time.
        handler.removeMessages(0);
        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + time);
    }

}

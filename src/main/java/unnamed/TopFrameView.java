package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * The cover bar's strip: its frames side by side across the bar's width.
 */
public class TopFrameView extends View {
    private CoverBarSource bar;
    private final Rect cell = new Rect();

    public TopFrameView(Context context) {
        super(context);
    }

    public void setBar(CoverBarSource bar) {
        this.bar = bar;
    }

    public void reloadFrames() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = bar == null ? 0 : bar.getBottomFrameNum();
        for (int i = 0; i < count; i++) {
            Bitmap frame = bar.getFrame(i);
            if (frame != null && !frame.isRecycled()) {
                cell.set(getWidth() * i / count, 0, getWidth() * (i + 1) / count, getHeight());
                canvas.drawBitmap(frame, null, cell, null);
            }
        }
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * The cover bar's thumb: shows the frame under it and maps between its centre position on the bar and the cover
 * time, from the bar's first frame (left edge) to the video's end (right edge).
 */
public class CoverThumbView extends ImageView {
    private CoverBarSource bar;

    public CoverThumbView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        setBackgroundColor(Color.WHITE);
        int border = ScreenUtils.dp2px(2f);
        setPadding(border, border, border, border);
    }

    public void setBar(CoverBarSource bar) {
        this.bar = bar;
    }

    /** A finger's x clamped so that the thumb stays on the bar. */
    public int xToPosition(int x) {
        int half = getWidth() / 2;
        return Math.max(half, Math.min(x, bar.getParentWidth() - half));
    }

    public int positionToCoverTime(int position) {
        int span = bar.getParentWidth() - getWidth();
        if (span <= 0) {
            return 0;
        }
        int time = (int) ((long) (position - getWidth() / 2) * bar.getVideoLen() / span);
        return Math.max(0, Math.min(time, bar.getVideoLen()));
    }

    /** Shows the strip's frame under the thumb and hands it to the bar as the preview. */
    public void refreshView() {
        int count = bar.getBottomFrameNum();
        if (count == 0 || bar.getParentWidth() == 0) {
            return;
        }
        int index = Math.min(count - 1, bar.getCurTopViewPosition() * count / bar.getParentWidth());
        Bitmap frame = bar.getFrame(index);
        if (frame != null) {
            setImageBitmap(frame);
            bar.setPreviewFrame(frame);
        }
    }

    public void reloadFrames() {
        refreshView();
    }
}

package unnamed;

import android.graphics.Bitmap;

/**
 * The cover screen as the cover bar sees it: the strip's frames, the preview, and the chosen cover time.
 */
public interface CoverListener {
    Bitmap getFrame(int index);

    void setPreviewFrame(Bitmap frame);

    void onCoverTimeChanged(int timeMs);
}

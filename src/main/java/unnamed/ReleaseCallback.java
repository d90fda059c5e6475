package unnamed;

import com.renvozo.zhi.beauty.widget.VideoCropView;

/**
 * Puts the crop view back to its cover when its texture is released.
 */
public class ReleaseCallback implements TimeoutCallback {
    final VideoCropView view;

    public ReleaseCallback(VideoCropView videoCropView) {
        view = videoCropView;
    }

    @Override
    public void onTimeout() {
        view.reset();
    }
}

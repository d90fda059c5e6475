package unnamed;

import android.os.Handler;
import android.os.Message;

import com.renvozo.zhi.beauty.widget.VideoCropView;

/**
 * Message 1, posted by VideoCropView.onStart, resumes playback.
 */
public class HandlerCallback extends Handler {
    final VideoCropView view;

    public HandlerCallback(VideoCropView videoCropView) {
        view = videoCropView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            view.startPlayback();
        }
    }
}

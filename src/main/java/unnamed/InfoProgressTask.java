package unnamed;

import com.renvozo.media.tools.editor.VideoEditerAny;

/** Tells the current software editor's listener, on the main thread, how far the native cut is. */
public class InfoProgressTask implements Runnable {
    private final double progress;
    private final double duration;

    public InfoProgressTask(double progress, double duration) {
        this.progress = progress;
        this.duration = duration;
    }

    @Override
    public void run() {
        VideoEditerAny editor = VideoEditerAny.sVideoEditer;
        if (editor != null && editor.getListener() != null) {
            editor.getListener().onProgress(editor, progress, duration);
        }
    }
}

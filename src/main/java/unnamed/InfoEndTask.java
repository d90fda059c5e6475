package unnamed;

import com.renvozo.media.tools.editor.VideoEditerAny;

/** Tells the current software editor's listener, on the main thread, that the native cut finished. */
public class InfoEndTask implements Runnable {
    @Override
    public void run() {
        VideoEditerAny editor = VideoEditerAny.sVideoEditer;
        if (editor != null && editor.getListener() != null) {
            editor.getListener().onFinish(editor);
        }
    }
}

package unnamed;

/**
 * Told how an editor's cut goes: start, progress (seconds done of the total), finish or abort.
 */
public interface VideoEditorListener {
    void onStart(VideoEditorBase editor);

    void onProgress(VideoEditorBase editor, double ptsSec, double totalSec);

    void onFinish(VideoEditorBase editor);

    void onAbort(VideoEditorBase editor);
}

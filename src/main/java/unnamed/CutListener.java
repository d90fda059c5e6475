package unnamed;

/**
 * Told how a video processor's cut goes: start, progress (current of max), finish or cancel.
 */
public interface CutListener {
    void onProcessStart(VideoProcessor cutter);

    void onProcessProgress(VideoProcessor cutter, double current, double max);

    void onProcessFinish(VideoProcessor cutter);

    void onProcessCancel(VideoProcessor cutter);
}

/*
 * Receives a percentage progress value and a notice when the work has finished.
 */
package unnamed;

public interface ProgressListener2 {
    void onProgress(int percent);
    void onFinish();
}

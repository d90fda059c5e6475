/*
 * Converts the uploader's fractional video progress to the manager's scale by adding 3, the step
 * reached when the video token was obtained.
 */
package unnamed;

class VideoProgressListener implements UploadProgressHandler {

    final VideoUploadManager manager;
    final UploadTask2 task;

    VideoProgressListener(VideoUploadManager manager, UploadTask2 task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void progress(String key, double progress) {
        // A fraction of 0.5 gives 50, which is reported as 53; a fraction of 1.0 gives 103, which
        // onUploadProgress clamps to 100.
        final int percent = (int) (100 * progress);
        if (VideoUploadManager.debugEnabled) {
            LogUtil.debug("UploadVideoUtil:upload", "key=" + key + ", percent=" + percent + "%");
        }
        manager.onUploadProgress(task.draft.getId(), 3 + percent);
    }
}

/*
 * Runs on the manager's executor and asks the uploader to start sending the draft's video file as
 * an .mp4. It attaches the manager's completion, progress and cancellation handlers. When upload
 * returns true, it reports progress 3 and stops; otherwise it retries and, once attempts run out,
 * reports failure.
 */
package unnamed;

class VideoTokenFetcher implements Runnable {

    final VideoUploadManager manager;
    final UploadTask2 task;

    VideoTokenFetcher(VideoUploadManager manager, UploadTask2 task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        // Uses the task's coverTokenRetries counter. Both upload callbacks reset it to 2 before
        // starting this job, so a job started from either gets three attempts.
        while (task.coverTokenRetries-- >= 0) {
            if (VideoUploadManager.debugEnabled) {
                LogUtil.debug("UploadVideoUtil:upload", "开始获取上传视频的token");
            }
            if (!QiniuUploader.getInstance().upload(task.draft.videoEntity.getPath(), ".mp4", manager.createVideoCallback(task), manager.createProgressListener(task), manager.createCancelChecker(task))) {
                if (VideoUploadManager.debugEnabled) {
                    LogUtil.error("UploadVideoUtil:upload", "获取到上传视频的token失败，还有" + (task.coverTokenRetries + 1) + "次机会");
                }
                continue;
            }
            manager.onUploadProgress(task.draft.getId(), 3);
            if (VideoUploadManager.debugEnabled) {
                LogUtil.info("UploadVideoUtil:upload", "获取到上传视频的token成功");
            }
            return;
        }
        manager.onUploadFail2(task.draft.getId());
    }
}

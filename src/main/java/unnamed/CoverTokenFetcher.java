/*
 * Runs on the manager's executor and asks the uploader to start sending a draft's cover image as a
 * .jpg, with a cover callback from the manager. When upload returns true, it reports progress 1
 * and stops, and the outcome arrives later through that callback. If every attempt returns false,
 * it reports failure to the manager.
 */
package unnamed;

class CoverTokenFetcher implements Runnable {

    final VideoUploadManager manager;
    final long draftId;

    CoverTokenFetcher(VideoUploadManager manager, long draftId) {
        this.manager = manager;
        this.draftId = draftId;
    }

    @Override
    public void run() {
        UploadTask2 task;
        synchronized (manager.uploadTasks) {
            task = manager.uploadTasks.get(draftId);
        }
        // Post-decrement check: from the default of 2 this makes three attempts, with the counter
        // at 2, 1 and 0, and leaves it at -2 afterwards; after the first failure the log shows 1 +
        // 1 = 2 chances left.
        while (task.coverTokenRetries-- >= 0) {
            if (VideoUploadManager.debugEnabled) {
                LogUtil.debug("UploadVideoUtil:upload", "开始获取上传封面的token");
            }
            if (!QiniuUploader.getInstance().upload(task.draft.coverPath, ".jpg", manager.createCoverCallback(task))) {
                if (VideoUploadManager.debugEnabled) {
                    LogUtil.error("UploadVideoUtil:upload", "获取到上传封面的token失败，还有" + (task.coverTokenRetries + 1) + "次机会");
                }
                continue;
            }
            manager.onUploadProgress(task.draft.getId(), 1);
            if (VideoUploadManager.debugEnabled) {
                LogUtil.info("UploadVideoUtil:upload", "获取到上传封面的token成功");
            }
            return;
        }
        manager.onUploadFail2(draftId);
    }
}

/*
 * Handles the result of one task's cover upload. On success it records the cover URL, reports
 * progress 2 and starts the video token fetch. On cancellation it goes to the manager's cancel
 * path. Other failures restart the cover token fetch while coverUploadRetries allows, and then
 * fail the upload.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.CloudTokenModel;

import org.json.JSONObject;

class CoverUploadCallback implements UploadCallback2 {

    final VideoUploadManager manager;
    final UploadTask2 task;

    CoverUploadCallback(VideoUploadManager manager, UploadTask2 task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onComplete(String key, ResponseInfo info, JSONObject response, CloudTokenModel token) {
        // Refills the token counter before branching, so the next fetch, whether for the video or
        // a retried cover, again gets three attempts.
        task.coverTokenRetries = 2;
        if (VideoUploadManager.debugEnabled) {
            LogUtil.debug("UploadVideoUtil:upload", "重置“拉取‘上传封面token’的重试次数”=" + task.coverTokenRetries);
        }
        if (info.isOK()) {
            manager.onUploadProgress(task.draft.getId(), 2);
            // Built as the token's domain, then its filename, then the .jpg extension.
            task.draft.coverUploadUrl = token.getDomain() + token.getFilename() + ".jpg";
            manager.startVideoTokenFetch(task);
            if (VideoUploadManager.debugEnabled) {
                LogUtil.info("UploadVideoUtil:upload", "上传封面成功");
            }
        } else if (info.isCancelled()) {
            if (VideoUploadManager.debugEnabled) {
                LogUtil.debug("UploadVideoUtil:upload", "上传封面被取消");
            }
            manager.onUploadCancel2(task.draft.getId());
        } else {
            // Pre-decrement: from 2 this allows two retries (2 to 1, then 1 to 0), and the third
            // error drops it to -1 and ends the upload.
            if (--task.coverUploadRetries >= 0) {
                if (VideoUploadManager.debugEnabled) {
                    LogUtil.error("UploadVideoUtil:upload", "上传封面失败，还有" + (task.coverUploadRetries + 1) + "次机会");
                }
                manager.startCoverTokenFetch(task.draft.getId());
            } else {
                if (VideoUploadManager.debugEnabled) {
                    LogUtil.error("UploadVideoUtil:upload", "上传封面失败，此次上传失败");
                }
                manager.onUploadFail2(task.draft.getId());
            }
        }
    }
}

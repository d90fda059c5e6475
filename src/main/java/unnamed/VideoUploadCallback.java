/*
 * Handles the result of one task's video upload. On success it stores the video URL and passes the
 * task to RequestManager.createMedia, without removing it from the manager. On cancellation it
 * goes to the manager's cancel path. Other failures retry the video token fetch while
 * videoUploadRetries allows, and then fail the upload.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.CloudTokenModel;

import org.json.JSONObject;

class VideoUploadCallback implements UploadCallback2 {

    final VideoUploadManager manager;
    final UploadTask2 task;

    VideoUploadCallback(VideoUploadManager manager, UploadTask2 task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onComplete(String key, ResponseInfo info, JSONObject response, CloudTokenModel token) {
        // Refilled before branching, so a retried video token fetch again gets three attempts.
        task.coverTokenRetries = 2;
        if (VideoUploadManager.debugEnabled) {
            LogUtil.debug("UploadVideoUtil:upload", "重置“拉取‘上传视频token’的重试次数”=" + task.coverTokenRetries);
        }
        if (info.isOK()) {
            // Built like the cover URL: the token's domain, then its filename, then the .mp4
            // extension.
            task.draft.videoUploadUrl = token.getDomain() + token.getFilename() + ".mp4";
            RequestManager.getInstance().createMedia(task);
            if (VideoUploadManager.debugEnabled) {
                LogUtil.info("UploadVideoUtil:upload:addVideo", "上传视频成功，通知服务器");
            }
        } else if (info.isCancelled()) {
            if (VideoUploadManager.debugEnabled) {
                LogUtil.debug("UploadVideoUtil:upload", "上传视频被取消");
            }
            manager.onUploadCancel2(task.draft.getId());
        } else {
            // videoUploadRetries starts at 0, so the pre-decrement gives -1, and the first failure
            // ends the upload.
            if (--task.videoUploadRetries >= 0) {
                if (VideoUploadManager.debugEnabled) {
                    LogUtil.error("UploadVideoUtil:upload", "上视频失败，还有" + (task.videoUploadRetries + 1) + "次机会");
                }
                manager.startVideoTokenFetch(task);
            } else {
                if (VideoUploadManager.debugEnabled) {
                    LogUtil.error("UploadVideoUtil:upload", "上传视频失败，此次上传失败");
                }
                manager.onUploadFail2(task.draft.getId());
            }
        }
    }
}

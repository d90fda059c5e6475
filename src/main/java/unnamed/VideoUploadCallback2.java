/*
 * Completes the add-video step of an upload task. On success it tells VideoUploadManager, shares
 * the new media when the draft has a share target, and then calls owner.getCurrentUser. On failure
 * it either ends the upload or retries createMedia, counting retries down in task.status.
 */
package unnamed;

import android.text.TextUtils;

import com.renvozo.zhi.beauty.model.VideoModel;

class VideoUploadCallback2 extends ResultCallback<VideoModel> {
    final RequestManager owner;
    final UploadTask2 task;

    VideoUploadCallback2(RequestManager owner, UploadTask2 task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onSuccess(VideoModel t) {
        if (RequestManager.DEBUG) {
            LogUtil.info("PullUtil:upload:addVideo", "onSuccess()");
        }
        VideoUploadManager.getInstance().onUploadSuccess2(task.draft.getId(), task.saveToDraft);
        final long target = task.draft.getShareTarget();
        // A share target of 0 means no share follows.
        if (target != 0) {
            owner.shareContent(1, t.media_id, task.draft);
        }
        owner.getCurrentUser();
    }

    @Override
    public void onFailure(String code, String msg) {
        if (RequestManager.DEBUG) {
            LogUtil.info("PullUtil:upload:addVideo", "onFailed(): 视频上传失败, errorCode=" + code);
        }
        // Codes 40507, 40508 and 50101 fail the upload at once, with no retry.
        if (!TextUtils.isEmpty(code) && (code.equals("40507") || code.equals("40508") || code.equals("50101"))) {
            if (RequestManager.DEBUG) {
                LogUtil.info("PullUtil:upload:addVideo", "onFailed(): 视频上传失败");
            }
            VideoUploadManager.getInstance().onUploadFail2(task.draft.getId());
        } else {
            // Other failures decrement task.status and retry while it stays at 0 or above; for
            // example, a status of 2 retries twice and fails on the third failure.
            if ((--task.status) < 0) {
                if (RequestManager.DEBUG) {
                    LogUtil.info("PullUtil:upload:addVideo", "onFailed(): 视频上传失败");
                }
                VideoUploadManager.getInstance().onUploadFail2(task.draft.getId());
            } else {
                if (RequestManager.DEBUG) {
                    LogUtil.info("PullUtil:upload:addVideo", "onFailed(): 视频上传失败，重试");
                }
                RequestManager.getInstance().createMedia(task);
            }
        }
    }
}

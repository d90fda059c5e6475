/*
 * Singleton that runs video uploads for drafts. Each upload registers an UploadTask2 keyed by
 * draft id. It then fetches a token and sends the cover, then does the same for the video, with
 * each fetch running on a three-thread pool. The fetch runnables and upload callbacks call back
 * into its package-private methods to report progress, cancellation and failure. Each state change
 * is stored in UploadStatusManager and posted as a sticky EventBus event, and a persisted
 * uploading flag is set on start and cleared when the last task is removed.
 */
package unnamed;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.renvozo.zhi.beauty.model.DraftModel;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.greenrobot.eventbus.EventBus;

public class VideoUploadManager {

    private static VideoUploadManager instance;

    public static VideoUploadManager getInstance() {
        if (instance == null) {
            synchronized (VideoUploadManager.class) {
                if (instance == null) {
                    instance = new VideoUploadManager();
                }
            }
        }
        return instance;
    }

    static final boolean debugEnabled = DebugConfig.debug;
    /**
     * Tasks by draft id. Every read and write synchronizes on this object, including the lookup in
     * CoverTokenFetcher.
     */
    LongSparseArray<UploadTask2> uploadTasks = new LongSparseArray<>();
    /**
     * At most three fetch jobs run at once, and further jobs wait in the pool's queue.
     */
    private Executor executor = Executors.newFixedThreadPool(3);

    private VideoUploadManager() {
    }

    /**
     * Persists the flag through PreferenceStore under upload_config and is_uploading; isUploading
     * reads it back and defaults to false.
     */
    public static void setUploading(boolean is) {
        PreferenceStore.putBoolean("upload_config", "is_uploading", is);
    }

    public static boolean isUploading() {
        return PreferenceStore.getBoolean("upload_config", "is_uploading", false);
    }

    public boolean hasTask(long draftId) {
        synchronized (uploadTasks) {
            return uploadTasks.get(draftId) != null;
        }
    }

    /**
     * Returns false when no task exists for the id. Setting coverUploaded makes
     * UploadCancelChecker report cancellation to the video upload it is attached to.
     */
    public boolean markCoverUploaded(long draftId) {
        UploadTask2 task;
        synchronized (uploadTasks) {
            task = uploadTasks.get(draftId);
        }
        if (task == null) {
            return false;
        } else {
            task.coverUploaded = true;
            return true;
        }
    }

    public boolean isIdle() {
        synchronized (uploadTasks) {
            return uploadTasks.size() == 0;
        }
    }

    /**
     * Silently ignores drafts that are missing or lack a video entity, a cover path or a video
     * path, so no status event is posted for them. Starting an id that already has a task replaces
     * that task in the map.
     */
    public void startUpload(final long draftId, final boolean saveToDraft) {
        if (debugEnabled) {
            LogUtil.debug("UploadVideoUtil:upload", "uploadVideoAndCover(): draftId=" + draftId + ", saveToDraft=" + saveToDraft);
        }
        DraftModel draft = DraftUtils.getDraft2(draftId);
        if (draft == null || draft.videoEntity == null || TextUtils.isEmpty(draft.coverPath) || TextUtils.isEmpty(draft.videoEntity.getPath())) {
            return;
        }
        UploadTask2 task = new UploadTask2(draft, saveToDraft);
        // Registration and the start event share one lock, so hasTask and isIdle cannot see the
        // task before its start status is stored.
        synchronized (uploadTasks) {
            uploadTasks.put(draftId, task);
            onUploadStart2(task.draft.getId());
        }
        // Runs outside the lock; the fetch job looks the task up again by id on a pool thread.
        startCoverTokenFetch(draftId);
    }

    /**
     * Used for the first cover attempt and by CoverUploadCallback for retries.
     */
    void startCoverTokenFetch(final long draftId) {
        executor.execute(new CoverTokenFetcher(this, draftId));
    }

    /**
     * Used after a successful cover upload, and by VideoUploadCallback to retry the video.
     */
    void startVideoTokenFetch(final UploadTask2 task) {
        executor.execute(new VideoTokenFetcher(this, task));
    }

    UploadCallback2 createCoverCallback(final UploadTask2 task) {
        return new CoverUploadCallback(this, task);
    }

    UploadCallback2 createVideoCallback(final UploadTask2 task) {
        return new VideoUploadCallback(this, task);
    }

    UploadProgressHandler createProgressListener(final UploadTask2 task) {
        return new VideoProgressListener(this, task);
    }

    UploadCancellationHandler createCancelChecker(final UploadTask2 task) {
        return new UploadCancelChecker(this, task);
    }

    private void onUploadStart2(long draftId) {
        if (debugEnabled) {
            LogUtil.debug("UploadVideoUtil:upload", "onUploadStart(), draftId=" + draftId);
        }
        setUploading(true);
        // Stores status 0 for the draft and posts it sticky, so subscribers that register later
        // still receive the latest status.
        EventBus.getDefault().postSticky(UploadStatusManager.getInstance().putStatus(draftId, new UploadStatus(0)));
    }

    final void onUploadCancel2(long draftId) {
        if (debugEnabled) {
            LogUtil.debug("UploadVideoUtil:upload", "onUploadCancel(), draftId=" + draftId);
        }
        // Removal and the idle check share the lock, so the flag is cleared only when this removal
        // leaves the map empty; the nested isIdle call re-enters the same monitor.
        synchronized (uploadTasks) {
            uploadTasks.delete(draftId);
            if (isIdle()) setUploading(false);
        }
        EventBus.getDefault().postSticky(UploadStatusManager.getInstance().putStatus(draftId, new UploadStatus(2)));
    }

    void onUploadProgress(long draftId, int progress) {
        if (debugEnabled) {
            LogUtil.debug("UploadVideoUtil:upload", "onUploadProgressUpdate(), draftId=" + draftId + ", percent=" + progress);
        }
        // Clamps to the range 0 to 100 before storing, so 103 from the video listener becomes 100.
        if (progress > 100) progress = 100;
        else if (progress < 0) progress = 0;
        UploadTask2 task;
        synchronized (uploadTasks) {
            task = uploadTasks.get(draftId);
        }
        // When no task is registered, as after a failure or cancel, only the task update is
        // skipped, and a status is still posted.
        if (task != null) task.progress = progress;
        // The previous status of any kind supplies a floor. For example, a stored 53 followed by a
        // report of 3 posts 53.
        UploadStatus state = UploadStatusManager.getInstance().get(draftId);
        // progress reported to listeners never goes backwards
        UploadStatus progressObj = state == null ? new UploadStatus(4, progress) : new UploadStatus(4, progress <= state.progress ? state.progress : progress);
        EventBus.getDefault().postSticky(UploadStatusManager.getInstance().putStatus(draftId, progressObj));
    }

    /**
     * Also called by both fetch runnables when their attempts run out; removes the task and posts
     * a sticky status 1.
     */
    public void onUploadFail2(long draftId) {
        if (debugEnabled) {
            LogUtil.debug("UploadVideoUtil:upload", "onUploadFail(), draftId=" + draftId);
        }
        synchronized (uploadTasks) {
            uploadTasks.delete(draftId);
            if (isIdle()) setUploading(false);
        }
        EventBus.getDefault().postSticky(UploadStatusManager.getInstance().putStatus(draftId, new UploadStatus(1)));
    }

    /**
     * Removes the task and clears the flag if no task remains. It deletes the draft through
     * DraftUtils unless saveToDraft is set, and only then posts status 3 carrying saveToDraft.
     */
    public void onUploadSuccess2(long draftId, boolean saveToDraft) {
        if (debugEnabled) {
            LogUtil.debug("UploadVideoUtil:upload", "onUploadSuccess(), draftId=" + draftId + ", saveToDraft=" + saveToDraft);
        }
        synchronized (uploadTasks) {
            uploadTasks.delete(draftId);
            if (isIdle()) setUploading(false);
        }
        if (!saveToDraft) DraftUtils.deleteDraft2(draftId);
        EventBus.getDefault().postSticky(UploadStatusManager.getInstance().putStatus(draftId, new UploadStatus(3, saveToDraft)));
    }
}

/*
 * Reports cancellation to the uploader when UserManager has no user, or when the task's
 * coverUploaded flag is set, as markCoverUploaded does.
 */
package unnamed;

class UploadCancelChecker implements UploadCancellationHandler {

    final VideoUploadManager manager;
    final UploadTask2 task;

    UploadCancelChecker(VideoUploadManager manager, UploadTask2 task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public boolean isCancelled() {
        return !UserManager.hasUser() || task.coverUploaded;
    }
}

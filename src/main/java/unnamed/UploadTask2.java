/*
 * Holds the per-draft upload state shared by the manager, its fetch runnables and its callbacks.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.DraftModel;

public class UploadTask2 {
    public final DraftModel draft;
    public final boolean saveToDraft;
    public int progress;
    public boolean coverUploaded;

    /**
     * Attempt budgets that the fetch loops and callbacks decrement; the video budget of 0 means a
     * failed video upload is not retried.
     */
    int coverTokenRetries = 2;
    int coverUploadRetries = 2;
    int videoUploadRetries = 0;
    public int status = 0;

    public UploadTask2(DraftModel draft, boolean saveToDraft) {
        this.draft = draft;
        this.saveToDraft = saveToDraft;
    }
}

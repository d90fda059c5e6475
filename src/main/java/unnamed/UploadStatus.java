/*
 * Immutable snapshot of one upload's state. The two-argument constructors enforce their status: a
 * progress value requires status 4, and the draft flag requires status 3, which also fixes
 * progress at 100. The single-argument form sets progress to 0 and saveToDraft to false.
 */
package unnamed;

public class UploadStatus {
    public final int status;
    public final int progress;
    public final boolean saveToDraft;

    public UploadStatus(int status) {
        this.status = status;
        this.progress = 0;
        this.saveToDraft = false;
    }

    public UploadStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
        this.saveToDraft = false;
        if (status != 4)
            throw new RuntimeException("这里只能用 STATUS_PROGRESS_UPDATE");
    }

    public UploadStatus(int status, boolean saveToDraft) {
        this.status = status;
        this.progress = 100;
        this.saveToDraft = saveToDraft;
        if (status != 3)
            throw new RuntimeException("这里只能用 STATUS_SUCCESS");
    }

    @Override
    public String toString() {
        return "UploadStatus{" +
                "status=" + status +
                ", progress=" + progress +
                ", saveToDraft=" + saveToDraft +
                '}';
    }
}

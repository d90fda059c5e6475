/*
 * Process-wide table of upload statuses keyed by a long id, from which callers read counts and an
 * overall percentage. Statuses 0 and 4 count as in progress, and every other status counts as
 * finished. After consume, finished entries are kept until the next putStatus, which removes them
 * first, so readers can still list them once.
 */
package unnamed;

import android.support.v4.util.LongSparseArray;

public class UploadStatusManager {

    /**
     * Created lazily by getInstance and never replaced.
     */
    private static UploadStatusManager instance;

    private LongSparseArray<UploadStatus> statusList = new LongSparseArray<>();

    // set once the finished entries' result has been shown
    private boolean consumed;

    private UploadStatusManager() {
    }

    public static UploadStatusManager getInstance() {
        if (instance == null) {
            synchronized (UploadStatusManager.class) {
                if (instance == null)
                    instance = new UploadStatusManager();
            }

        }
        return instance;
    }

    /**
     * Rejects null. A put with an existing key replaces the old status. When consumed is set,
     * finished entries are removed before the new value is stored, so a newly finished status
     * survives.
     */
    public UploadStatusManager putStatus(long key, UploadStatus value) {
        if (value == null)
            throw new RuntimeException("value can not be null.");
        if (consumed) {
            dropFinished();
        }
        statusList.put(key, value);
        return this;
    }

    public UploadStatus valueAt(int index) {
        return statusList.valueAt(index);
    }

    public long keyAt(int index) {
        return statusList.keyAt(index);
    }

    public UploadStatus get(long id) {
        return statusList.get(id);
    }

    // counts entries in status 0 or 4 (progress update)
    public int getUploadingCount() {
        int result = 0;
        UploadStatus status;
        for (int i = 0; i < statusList.size(); i++) {
            status = statusList.valueAt(i);
            if (status.status == 0 ||
                    status.status == 4) {
                result++;
            }
        }
        return result;
    }

    public int size() {
        return statusList.size();
    }

    /**
     * Integer average over in-progress entries: 40 and 81 give 60. With none it returns 0 instead
     * of dividing by zero.
     */
    public int getProgress() {
        int total = 0;
        int callbackNumber = 0;
        UploadStatus status;
        for (int i = 0; i < statusList.size(); i++) {
            status = statusList.valueAt(i);
            if (status.status == 0 ||
                    status.status == 4) {
                callbackNumber++;
                total += status.progress;
            }
        }
        if (callbackNumber != 0)
            return total / callbackNumber;
        else
            return 0;
    }

    // entries in a final status (1 failed, 2 cancelled, 3 succeeded) whose result has not been shown
    public int getFinishedCount() {
        // For example, five entries with two in progress give 3 until consume is called, and 0
        // after.
        return consumed ? 0 : statusList.size() - getUploadingCount();
    }

    // marks the finished entries' result as shown; every subscriber of this post still sees them, and they are
    // dropped when the next status comes
    public void consume() {
        consumed = true;
    }

    /**
     * Walks backwards so removeAt does not shift entries not yet visited; it also resets consumed.
     */
    private void dropFinished() {
        consumed = false;
        for (int i = statusList.size() - 1; i >= 0; i--) {
            int status = statusList.valueAt(i).status;
            if (status != 0 && status != 4)
                statusList.removeAt(i);
        }
    }

    /**
     * Leaves consumed as it is.
     */
    public void clear() {
        statusList.clear();
    }

    @Override
    public String toString() {
        return "UploadStatusChangeEvent{" +
                "mUploadStatusLongSparseArray=" + statusList +
                '}';
    }
}

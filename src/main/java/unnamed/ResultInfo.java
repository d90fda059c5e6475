/*
 * Result of a timed operation: a success flag, start and end times, and an optional message.
 */
package unnamed;

public class ResultInfo {

    public final boolean success;

    public final long startTime;

    public final long endTime;

    public String message;

    /**
     * Leaves message null; the field stays mutable and can be set later.
     */
    public ResultInfo(boolean success, long startTime, long endTime) {
        this.success = success;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public ResultInfo(boolean success, long startTime, long endTime, String message) {
        this.success = success;
        this.startTime = startTime;
        this.endTime = endTime;
        this.message = message;
    }
}

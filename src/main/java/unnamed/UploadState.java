/*
 * Immutable record of an id, a count and an enabled flag.
 */
package unnamed;

public class UploadState {
    public final long id;
    public final int count;
    public final boolean enabled;

    public UploadState(long id, int count, boolean enabled) {
        this.id = id;
        this.count = count;
        this.enabled = enabled;
    }
}

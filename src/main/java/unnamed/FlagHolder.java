/*
 * Wraps a single immutable boolean flag set at construction.
 */
package unnamed;

public class FlagHolder {
    public final boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}

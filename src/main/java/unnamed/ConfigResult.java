/*
 * Carries the is_debug flag read by parseResources back to isDebugEnabled.
 */
package unnamed;

public class ConfigResult {
    boolean isDebug;

    public ConfigResult(boolean isDebug) {
        this.isDebug = isDebug;
    }
}

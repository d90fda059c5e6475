/*
 * Holds a debug flag read once from ConfigLoader at class load.
 */
package unnamed;

/**
 * Debug配置项
 *
 */
public class DebugConfig {
    public final static boolean debug = ConfigLoader.isDebugEnabled();
}

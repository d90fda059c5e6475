package unnamed;

/**
 * The build's generated constants that the code reads.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}

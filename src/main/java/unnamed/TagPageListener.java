package unnamed;

/**
 * Tells a pull-to-refresh list whether pulling down may start a refresh now, for example only
 * while the page's header is fully expanded.
 */
public interface TagPageListener {
    boolean canPullDown();
}

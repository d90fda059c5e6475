package unnamed;

/**
 * Supplies the indicator and divider colors of a {@link SlidingTabStrip}, tab by tab.
 */
public interface TabColorizer {
    int getIndicatorColor(int position);

    int getDividerColor(int position);
}

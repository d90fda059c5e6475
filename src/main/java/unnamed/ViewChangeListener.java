/*
 * Callback for a position change given as an int, and a refresh request.
 */
package unnamed;

public interface ViewChangeListener {
    void onPositionChanged(int position);

    void onRefresh();
}

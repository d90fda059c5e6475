package unnamed;

/**
 * Told when scrolling the cut timeline starts, with the time under it.
 */
public interface PlayerListener {
    void onScrollStart(int progress);
}

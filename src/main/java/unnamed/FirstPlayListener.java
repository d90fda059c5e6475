package unnamed;

/**
 * Told when the player view starts its video for the first time since it was reset.
 */
public interface FirstPlayListener {
    void onFirstPlay();
}

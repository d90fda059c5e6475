package unnamed;

/**
 * Told when the crop view's video surface is ready to play on.
 */
public interface OnReadyCallback {
    void onReady();
}

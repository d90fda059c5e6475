/*
 * Receives FrameBarLayout scroll state transitions: 0 idle, 1 dragging, 2 flinging.
 */
package unnamed;

public interface ScrollStateListener {
    void onScrollStateChanged(FrameBarLayout view, int oldState, int newState);
}

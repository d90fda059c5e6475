/*
 * Passes the player's first-play notification to the holder's PlayCallback as onFirstPlayStop, and
 * does nothing when no callback is set.
 */
package unnamed;

class FirstPlayListener2 implements FirstPlayListener {

    final VideoHolder holder;

    FirstPlayListener2(VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFirstPlay() {
        if (holder.callback != null) {
            holder.callback.onFirstPlayStop();
        }
    }
}

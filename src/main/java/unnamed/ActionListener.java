/*
 * Forwards the player's start, pause and stop events to VideoCommentFragment's static recording
 * methods, passing the fragment's current video. Start and pause both call recordPlayStart.
 */
package unnamed;

class ActionListener implements PlaybackListener {
    final VideoCommentFragment fragment;

    ActionListener(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackStart() {
        VideoCommentFragment.recordPlayStart(fragment.video);
    }

    @Override
    public void onPlaybackPause() {
        VideoCommentFragment.recordPlayStart(fragment.video);
    }

    @Override
    public void onPlaybackStop() {
        VideoCommentFragment.recordPlayEnd(fragment.video);
    }
}

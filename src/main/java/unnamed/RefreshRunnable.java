package unnamed;

class RefreshRunnable implements Runnable {
    final VideoCommentFragment fragment;

    RefreshRunnable(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This starts the player view's video when the runnable is posted.
        fragment.playerView.startPlay();
    }
}

package unnamed;

class RefreshRunnable implements Runnable {
    final VideoCommentFragment fragment;

    RefreshRunnable(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This refreshes the player view when the runnable is posted.
        fragment.playerView.refresh();
    }
}

/*
 * Posted to open the soft keyboard on the comment edit text; flag 2 is
 * InputMethodManager.SHOW_FORCED.
 */
package unnamed;

class ShowKeyboardRunnable implements Runnable {
    final VideoCommentFragment fragment;

    ShowKeyboardRunnable(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.inputMethodManager.showSoftInput(fragment.commentEditText, 2);
    }
}

package unnamed;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final VideoCommentFragment fragment;

    ActionClickListener(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Every bound view hands its click to the fragment's onActionClick.
        fragment.onActionClick();
    }
}

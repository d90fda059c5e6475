package unnamed;

import android.app.Dialog;
import android.view.View;

class ReplyCancelListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final Dialog dialog;

    ReplyCancelListener(CommentListAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // This opens the report flow. No comment is passed to it.
        adapter.fragment.openReport();
    }
}

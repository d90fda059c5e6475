/*
 * Reloads the feed's first page when the status view's error area is clicked.
 */
package unnamed;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final BaseFeedFragment fragment;

    ReloadClickListener(BaseFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadFirstPage();
    }
}

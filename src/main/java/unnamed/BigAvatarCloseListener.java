/*
 * Closes the full-size avatar screen when the view this is set on is clicked.
 */
package unnamed;

import android.view.View;

import com.renvozo.account.activity.BigAvatarActivity;

public class BigAvatarCloseListener implements View.OnClickListener {
    final BigAvatarActivity activity;

    public BigAvatarCloseListener(BigAvatarActivity bigAvatarActivity) {
        this.activity = bigAvatarActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}

/*
 * Click listener that sends every click on its view to the held activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import com.renvozo.BaseFragmentActivity;

public class BackPressClickListener implements View.OnClickListener {
    final BaseFragmentActivity activity;

    public BackPressClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

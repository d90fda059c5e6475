/*
 * Click listener that runs the activity's back action; if that throws, it finishes the activity
 * instead, and any exception from finishing is ignored.
 */
package unnamed;

import android.view.View;

import com.renvozo.zhi.beauty.app.common.activity.BaseActivity;

public class BackPressClickListener2 implements View.OnClickListener {
    final BaseActivity activity;

    public BackPressClickListener2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.onBackPressed();
        } catch (Exception e) {
            try {
                activity.finish();
            } catch (Exception ee) {
            }
        }
    }
}

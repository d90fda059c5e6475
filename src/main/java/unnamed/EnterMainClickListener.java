/*
 * On click, launches the main screen from the welcome activity and then finishes the welcome
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.renvozo.zhi.beauty.app.main.MainActivity;
import com.renvozo.zhi.beauty.app.startup.WelcomeActivity;

/**
 * Starts {@link MainActivity} and finishes the {@link WelcomeActivity}.
 *
 */
public class EnterMainClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    public EnterMainClickListener(WelcomeActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        // Finishing after the start removes the welcome screen from the back stack, so Back from
        // the main screen does not return to it.
        this.activity.finish();
    }
}

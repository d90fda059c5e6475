package unnamed;

import com.renvozo.zhi.beauty.app.startup.SplashActivity;

/**
 * Lets {@link SplashActivity} proceed to the next screen.
 *
 */
public class StartMainRunnable implements Runnable {
    /**
     * Wraps proceedToNext so the step can be posted or delayed as a Runnable.
     */
    final SplashActivity activity;

    public StartMainRunnable(SplashActivity activity) {this.activity = activity;}

    @Override
    public void run() {
        SplashActivity.proceedToNext(activity);
    }
}

package com.renvozo.zhi.beauty.app.startup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.main.MainActivity;

import unnamed.RequestManager;
import unnamed.StartMainRunnable;

/**
 * The launcher: shows the splash for a moment, then the welcome pages on the first run and the main
 * screen after that.
 */
public class SplashActivity extends AppCompatActivity {

    private static final long SPLASH_DURATION = 1000;
    private static final String PREFS_NAME = "startup";
    private static final String KEY_IS_FIRST_RUN = "isFirstRun";

    private final Handler handler = new Handler();
    private final StartMainRunnable startMain = new StartMainRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The cached config, the auth check, the notices and the signed-in user load while the splash shows.
        RequestManager.getInstance().loadInitialData();
        handler.postDelayed(startMain, SPLASH_DURATION);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(startMain);
        super.onDestroy();
    }

    public static void proceedToNext(SplashActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean firstRun = prefs.getBoolean(KEY_IS_FIRST_RUN, true);
        prefs.edit().putBoolean(KEY_IS_FIRST_RUN, false).apply();
        activity.startActivity(new Intent(activity, firstRun ? WelcomeActivity.class : MainActivity.class));
        activity.finish();
    }
}

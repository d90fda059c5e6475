package com.renvozo.zhi.beauty.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.renvozo.MeituAccountApplication;
import com.renvozo.library.application.BaseApplication;
import com.renvozo.zhi.beauty.app.common.receiver.HomeKeyReceiver;

import java.io.File;
import java.util.List;

import unnamed.AccountCallbackImpl;
import unnamed.AccountManager;
import unnamed.AppContext;
import unnamed.ConfigFilePath;
import unnamed.ConfigLoader;
import unnamed.DebugConfig;
import unnamed.Statistics;
import unnamed.XmlAnalyticsConfig;
import unnamed.LoginTypeReporter;
import unnamed.UserDescriptionProvider;

public class Beautyme extends MeituAccountApplication {
    private final HomeKeyReceiver interruptReceiver = new HomeKeyReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        // The test settings (debug flag and debug host) are read before anything loads the request layer.
        ConfigLoader.isDebugEnabled();
        AppContext.init(this, null);
        // After an account sign-in the app signs into the video API.
        AccountManager.getInstance().loginCallback = new AccountCallbackImpl();
        Fresco.initialize(this);
        PushManager.getInstance().initialize(this);
        registerReceiver(interruptReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // Analytics starts when its settings file is there: XmlAnalyticsConfig, the one configuration the SDK has,
        // takes the keys and the log and config addresses from it and refuses to run without them.
        if (new File(ConfigFilePath.path).exists()) {
            Statistics.init(this, new XmlAnalyticsConfig(this, DebugConfig.debug, DebugConfig.debug));
        }
        initAppConfig();
    }

    /**
     * The Home key receiver, whose need-pause flag tells the video screens to pause rather than stop.
     */
    public HomeKeyReceiver getInterruptReceiver() {
        return interruptReceiver;
    }

    /**
     * Hands the account screens the app's hooks: the signature they show is the video API user's description, and
     * sign-in actions are reported.
     */
    public static void initAppConfig() {
        AccountManager account = AccountManager.getInstance();
        account.registerCallback = new UserDescriptionProvider();
        account.authCallback = new LoginTypeReporter();
    }

    public static Beautyme getInstance() {
        return (Beautyme) BaseApplication.getInstance();
    }

    /**
     * The activity on top of this app's task, or null when there is none.
     */
    public static ComponentName getTopActivity() {
        ActivityManager am = (ActivityManager) getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
    }

    /**
     * Whether this app's process is in the foreground, so that the activity is what the user sees.
     */
    public static boolean isAppInForeground(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(activity.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device id, or null when it cannot be read (for example without the phone permission).
     */
    public String getDeviceId2() {
        try {
            return ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The SIM serial number, or null when it cannot be read.
     */
    public String getSimSerialNumber2() {
        try {
            return ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
        } catch (Exception e) {
            return null;
        }
    }

    public String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The Wi-Fi MAC address, or null when it cannot be read.
     */
    public String getMacAddress2() {
        try {
            return ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }
}

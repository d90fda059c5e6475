package unnamed;

import android.os.Build;
import android.provider.Settings;

import com.renvozo.library.application.BaseApplication;

/**
 * Device facts sent with each account request.
 */
public class DeviceInfo {

    /** The Android id of this device and user. */
    public static String getDeviceId() {
        return Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}

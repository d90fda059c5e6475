/*
 * Reads package information through the application context held by BaseApplication: the app's own
 * PackageInfo and version code, or whether another package is installed. A missing package yields
 * a null PackageInfo, version code 0 or install flag 0 instead of an exception.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renvozo.library.application.BaseApplication;

public class PackageUtils {

    private static final String TAG = PackageUtils.class.getName();
    static String KEY_IS_FIRST_RUN = "isFirstRun";
    static String KEY_VERSION_CODE = "versioncode";

    public static PackageInfo getPackageInfo2(String packageName) {
        PackageInfo packageInfo = null;
        Context context = BaseApplication.getInstance();
        try {
            // Flags value 0 requests only the basic package fields, which include versionCode.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Null when the package is not installed, since the NameNotFoundException is swallowed.
        return packageInfo;
    }

    public static PackageInfo getCurrentPackageInfo() {
        Application app = BaseApplication.getInstance();
        return getPackageInfo2(app.getPackageName());
    }

    /**
     * 1 when the package is installed, 0 when it is not.
     */
    public static int checkInstall(Context context, String packageName) {
        try {
            // The returned info is discarded; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getCurrentPackageInfo();
        return info == null ? 0 : info.versionCode;
    }
}

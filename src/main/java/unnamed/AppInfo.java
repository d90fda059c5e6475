package unnamed;

import android.content.pm.PackageInfo;

public class AppInfo {

    /**
     * The app's version name, or "" when the package info cannot be read.
     */
    public static String getVersionName() {
        PackageInfo info = PackageUtils.getCurrentPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}

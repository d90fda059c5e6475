package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.renvozo.library.application.BaseApplication;

import java.io.File;

public class ApkUtils {

    /**
     * Opens the system installer for the APK file at path.
     */
    public static void install(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }
}

package unnamed;

import android.os.Environment;

/**
 * Where XmlAnalyticsConfig reads the analytics test settings, beside the app's other test settings file.
 */
public final class ConfigFilePath {

    public static final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AnalyticsSdkTestConfig.xml";

    private ConfigFilePath() {
    }
}

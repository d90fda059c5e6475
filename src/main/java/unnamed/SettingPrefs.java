/*
 * Reads and writes the video settings in the SETTING_CONFIG preference store. Both flags default
 * to true when unset.
 */
package unnamed;

public class SettingPrefs {
    public static boolean isWifiAutoPlay() {
        return PreferenceStore.getBoolean("SETTING_CONFIG", "WIFI_AUTO_PLAY", true);
    }

    public static void setWifiAutoPlay(boolean autoPlay) {
        PreferenceStore.putBoolean("SETTING_CONFIG", "WIFI_AUTO_PLAY", autoPlay);
    }

    public static boolean isSaveProcessedVideo() {
        return PreferenceStore.getBoolean("SETTING_CONFIG", "SAVE_PROCESSED_VIDEO", true);
    }
}

/*
 * Persists two server-provided settings in the common_config preference store and reads them back
 * with defaults. The agreement URL is only set on the AccountManager instance and is not stored.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.CommonConfigModel;

public class CommonConfigUtils {
    private static final String COMMON_CONFIG_PREFS = "common_config";
    private static final String KEY_PODCASTER_NOTIFICATION_URL = "podcaster_notification_url";
    private static final String KEY_MEDIA_DURATION_LIMIT = "media_duration_limit";

    public static void saveCommonConfig(CommonConfigModel commonConfigModel) {
        PreferenceStore.putString(COMMON_CONFIG_PREFS, KEY_PODCASTER_NOTIFICATION_URL, commonConfigModel.topic_preview_url);
        PreferenceStore.putInt(COMMON_CONFIG_PREFS, KEY_MEDIA_DURATION_LIMIT, Integer.valueOf(commonConfigModel.media_duration_limit).intValue());

        AccountManager.getInstance().agreementUrl = commonConfigModel.agreement_url;
    }

    public static String getPodcasterNotificationUrl() {
        // Returns null until a config has been saved.
        return PreferenceStore.getString(COMMON_CONFIG_PREFS, KEY_PODCASTER_NOTIFICATION_URL, null);
    }

    public static int getMediaDurationLimit() {
        // Falls back to 60 until saveCommonConfig has stored a value.
        return PreferenceStore.getInt(COMMON_CONFIG_PREFS, KEY_MEDIA_DURATION_LIMIT, 1 * 60);
    }
}

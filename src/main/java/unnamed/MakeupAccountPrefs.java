/*
 * Static accessors for entries in the MAKEUP_ACCOUNT preference group via PreferenceStore: a flag
 * that reads false when unset, and an update time that is written here.
 */
package unnamed;

public class MakeupAccountPrefs {
    public static boolean isGetCcFromServer() {
        return PreferenceStore.getBoolean("MAKEUP_ACCOUNT", "GET_CC_FROM_SERVER", false);
    }

    public static void setGetCcFromServer(boolean value) {
        PreferenceStore.putBoolean("MAKEUP_ACCOUNT", "GET_CC_FROM_SERVER", value);
    }

    public static void setUpdateCcTime(long value) {
        PreferenceStore.putLong("MAKEUP_ACCOUNT", "UPDATE_CC_TIME", value);
    }
}

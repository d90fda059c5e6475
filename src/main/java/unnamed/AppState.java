package unnamed;

import android.content.Context;

/**
 * The analytics settings and state: the options a configuration (XmlAnalyticsConfig) reads, and what the SDK
 * keeps between runs (last upload and config times, whether anything was uploaded). The configuration that
 * Statistics.init is given is the one instance.
 */
public abstract class AppState {

    static AppState instance;

    // Keeps expired sessions at most this long, here 90 days.
    private static final long SESSION_RETENTION = 7776000000L;

    protected final Context context;
    protected final String tag = getClass().getSimpleName();
    private final boolean isDebug;

    protected boolean logEnabled;
    protected long configUpdateInterval;
    protected String uploadLogUrl;
    protected String downloadConfigUrl;
    protected int uploadLogStrategy;
    protected long sessionInterval;
    protected long uploadLogInterval;
    protected int version;
    protected String appKey;
    protected String channel;
    protected String rsaKey;
    protected String password;

    protected AppState(Context context, boolean isDebug) {
        this.context = context.getApplicationContext();
        this.isDebug = isDebug;
    }

    public static AppState getInstance() {
        return instance;
    }

    public abstract void setDeviceId(String deviceId);

    public abstract int getUploadLogStrategy();

    public abstract void setUploadLogStrategy(int uploadLogStrategy);

    public abstract boolean isLogEnabled();

    public abstract long getUploadLogInterval();

    public abstract void setUploadLogInterval(long uploadLogInterval);

    public abstract long getSessionInterval();

    public abstract void setSessionInterval(long sessionInterval);

    public abstract long getConfigUpdateInterval();

    public abstract String getUploadLogUrl();

    public abstract String getDownloadConfigUrl();

    public abstract String getPassword();

    public abstract String getAppKey();

    public abstract String getChannel();

    public abstract String getRsaKey();

    public abstract int getVersion();

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /** The Android application id, the package name. */
    public String getAppId() {
        return context.getPackageName();
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The host app gives the SDK no user id: it is sent empty. */
    public String getUserId() {
        return "";
    }

    /** No account uid either: it is sent absent. */
    public String getUid() {
        return null;
    }

    public long getSessionRetention() {
        return SESSION_RETENTION;
    }

    public long getLastUploadTime() {
        return AnalyticsLogger.getLong(context, "LastUploadTime", 0L);
    }

    public void setLastUploadTime(long time) {
        AnalyticsLogger.setLong(context, "LastUploadTime", time);
    }

    public long getLastConfigTime() {
        return AnalyticsLogger.getLong(context, "LastConfigTime", 0L);
    }

    public void setLastConfigTime(long time) {
        AnalyticsLogger.setLong(context, "LastConfigTime", time);
    }

    public boolean hasUploaded() {
        return AnalyticsLogger.getInt(context, "HasUploaded", 0) == 1;
    }

    public void setHasUploaded(boolean uploaded) {
        AnalyticsLogger.setInt(context, "HasUploaded", uploaded ? 1 : 0);
    }
}

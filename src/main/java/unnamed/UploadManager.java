/*
 * Singleton observer of events, launches and sessions that turns each callback into a call on the
 * current UploadStrategy. The strategy is chosen from AppState's upload-log setting when the
 * instance is built and can be swapped with setStrategyType. When a session is replaced,
 * onSessionEnd asks ConfigUpdater for an update before the strategy hears of it; onSessionReset
 * does nothing.
 */
package unnamed;

import java.util.Map;

public class UploadManager implements EventObserver, LaunchObserver, SessionObserver {

    private static final String TAG = UploadManager.class.getSimpleName();

    private static UploadManager instance = null;

    private UploadStrategy strategy;
    /**
     * Starts at -1, so any other value from AppState builds a strategy on the first
     * setStrategyType call.
     */
    private int strategyType = -1;

    private UploadManager() {
        setStrategyType(AppState.getInstance().getUploadLogStrategy());
    }

    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    public final void setStrategyType(int type) {
        // Passing the current type again keeps the existing strategy instance.
        if (type == this.strategyType) {
            return;
        } else {
            this.strategyType = type;
        }

        // Type 2 selects the interval strategy; every other value, including unknown ones, falls
        // back to StartupUploadStrategy.
        switch (type) {
            case 2:
                AnalyticsLogger.logDebug(TAG, "采用间隔上传策略。");
                AnalyticsLogger.logToFile("采用间隔上传策略。");
                AnalyticsLogger.logConsole("采用间隔上传策略。");
                strategy = new IntervalUploadStrategy();
                break;
            default:
                AnalyticsLogger.logDebug(TAG, "采用启动上传策略。");
                AnalyticsLogger.logToFile("采用启动上传策略。");
                AnalyticsLogger.logConsole("采用启动上传策略。");
                strategy = new StartupUploadStrategy();
                break;
        }
    }

    @Override
    public final void onLaunchStart(LaunchRecord launchRecord) {
        strategy.onLaunchStart();
    }

    @Override
    public final void onSessionEnd(Session2 session) {
        // The config update is requested before the strategy runs its upload check.
        ConfigUpdater.getInstance().requestUpdate();
        strategy.onSessionEnd();
    }

    @Override
    public final void onSessionReset(Session2 session) {

    }

    @Override
    public final void onEvent(String eventId) {
        strategy.onAppEvent();
    }

    @Override
    public final void onEventWithParams(String eventId, Map parameters) {
        strategy.onAppEventWithParams();
    }

    @Override
    public final void onLaunchEnd(LaunchRecord launchRecord) {
        strategy.onLaunchEnd();
    }

    @Override
    public final void onSessionStart(Session2 session) {
        strategy.onSessionStart();
    }

    @Override
    public final void onSessionUpdate(Session2 session) {
        strategy.onSessionUpdate();
    }
}

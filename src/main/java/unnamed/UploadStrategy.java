package unnamed;

/**
 * When the analytics log is uploaded: UploadManager hands every event, launch and session change to the strategy.
 */
public interface UploadStrategy {

    void onAppEvent();

    void onAppEventWithParams();

    void onLaunchStart();

    void onLaunchEnd();

    void onSessionStart();

    void onSessionEnd();

    void onSessionUpdate();
}

package unnamed;

/**
 * Uploads when the app starts, that is when a session is resumed or a new one begins; the other changes upload
 * nothing.
 */
public class StartupUploadStrategy implements UploadStrategy {

    static final String TAG = StartupUploadStrategy.class.getSimpleName();

    private UploadFilter uploadCondition = new StartupUploadCondition(this);

    @Override
    public final void onAppEvent() {
    }

    @Override
    public final void onAppEventWithParams() {
    }

    @Override
    public final void onLaunchStart() {
    }

    @Override
    public final void onLaunchEnd() {
    }

    @Override
    public final void onSessionStart() {
        LogUploader.getInstance().upload(uploadCondition);
    }

    @Override
    public final void onSessionEnd() {
        LogUploader.getInstance().upload(uploadCondition);
    }

    @Override
    public final void onSessionUpdate() {
    }
}

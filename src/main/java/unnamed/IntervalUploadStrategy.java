/*
 * Upload strategy that handles every app, launch and session callback the same way. Each one asks
 * LogUploader to upload and passes one IntervalUploadCondition, built in the constructor, as the
 * filter. That condition accepts before the first upload, or once the interval has passed and the
 * batch holds sessions.
 */
package unnamed;

public class IntervalUploadStrategy implements UploadStrategy {

    /**
     * Shared with IntervalUploadCondition, which logs under this tag.
     */
    static final String TAG = IntervalUploadStrategy.class.getSimpleName();

    private UploadFilter uploadCondition;

    public IntervalUploadStrategy() {
        uploadCondition = new IntervalUploadCondition(this);
    }

    @Override
    public final void onAppEvent() {
        LogUploader.getInstance().upload(uploadCondition);
    }

    @Override
    public final void onAppEventWithParams() {
        LogUploader.getInstance().upload(uploadCondition);
    }

    @Override
    public final void onLaunchStart() {
        LogUploader.getInstance().upload(uploadCondition);
    }

    @Override
    public final void onLaunchEnd() {
        LogUploader.getInstance().upload(uploadCondition);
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
        LogUploader.getInstance().upload(uploadCondition);
    }

}

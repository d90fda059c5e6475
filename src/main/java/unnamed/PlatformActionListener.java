package unnamed;

/**
 * Receives what a SharePlatform reports about an action: its start, progress, result and cancel.
 */
public abstract class PlatformActionListener {

    public abstract void onStatus(SharePlatform platform, int action, ShareResult result, Object... args);

    public void onBegin(SharePlatform platform, int action) {
    }

    public void onProgress(SharePlatform platform, int action, int progress) {
    }

    public void onCancel(SharePlatform platform, int action) {
    }
}

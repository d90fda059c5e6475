/*
 * Upload filter that accepts every batch, including null. Before the first upload it only adds
 * debug, file and console logs, then accepts.
 */
package unnamed;

final class StartupUploadCondition implements UploadFilter {

    StartupUploadCondition(StartupUploadStrategy strategy) {

    }

    public final boolean accept(LogEntity batch) {
        if (!AppState.getInstance().hasUploaded()) {
            AnalyticsLogger.logDebug(StartupUploadStrategy.TAG, "第一次启动应用程序，开始上传数据。");
            AnalyticsLogger.logToFile("第一次启动应用程序，开始上传数据。");
            AnalyticsLogger.logConsole("第一次启动应用程序，开始上传数据。");
        }

        return true;
    }

}

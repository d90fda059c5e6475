package unnamed;

/**
 * Accepts when nothing was uploaded yet. Otherwise it accepts only after the upload interval has
 * passed and the batch holds at least one session.
 */
final class IntervalUploadCondition implements UploadFilter {

    IntervalUploadCondition(IntervalUploadStrategy strategy) {

    }

    public final boolean accept(LogEntity batch) {
        if (!AppState.getInstance().hasUploaded()) {
            AnalyticsLogger.logDebug(IntervalUploadStrategy.TAG, "第一次启动应用程序，开始上传数据。");
            AnalyticsLogger.logToFile("第一次启动应用程序，开始上传数据。");
            AnalyticsLogger.logConsole("第一次启动应用程序，开始上传数据。");
            return true;
        }

        // 距离上次上传时间
        long lastUploadTimeInterval = System.currentTimeMillis() - AppState.getInstance().getLastUploadTime();

        long uploadInterval = AppState.getInstance().getUploadLogInterval();

        int sessionCount = 0;

        // A null batch counts as zero sessions, so only the first check can accept it.
        if (batch != null) {
            sessionCount = batch.sessions.size();
        }

        if (lastUploadTimeInterval > uploadInterval && sessionCount > 0) {
            AnalyticsLogger.logDebug(IntervalUploadStrategy.TAG, "到达间隔上传时间，开始上传数据。");
            AnalyticsLogger.logToFile("到达间隔上传时间，开始上传数据。");
            AnalyticsLogger.logConsole("到达间隔上传时间，开始上传数据。");
            return true;
        }

        return false;
    }

}

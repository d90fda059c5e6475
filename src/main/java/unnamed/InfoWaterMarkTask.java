package unnamed;

/** Reports, on the main thread, that the native editor could not draw the watermark; the cut goes on. */
public class InfoWaterMarkTask implements Runnable {
    @Override
    public void run() {
        Logger.error("VideoEditerAny: water mark failed");
    }
}

package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;

/**
 * Reads facts about a local video file.
 */
public class VideoInfoUtil {

    /** The video's length in milliseconds, or -1 when it can't be read. */
    public static int getVideoLength(String path, Context context) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? -1 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

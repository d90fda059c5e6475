package unnamed;

import android.media.MediaExtractor;

import java.io.IOException;
import java.util.Map;

/**
 * Reads a local video file's tracks and samples with the platform's MediaExtractor.
 */
public class FileSampleExtractor {
    final String path;
    final Map<String, String> headers;
    final MediaExtractor extractor = new MediaExtractor();

    public FileSampleExtractor(String path, Map<String, String> headers) {
        this.path = path;
        this.headers = headers;
    }

    boolean open() throws IOException {
        extractor.setDataSource(path, headers);
        return extractor.getTrackCount() > 0;
    }

    void release() {
        extractor.release();
    }
}

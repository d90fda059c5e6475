package unnamed;

import android.media.MediaFormat;

/** A track's format as the extractor gives it. */
public class SampleFormat {
    public final String mimeType;
    private final MediaFormat format;

    public SampleFormat(MediaFormat format) {
        this.format = format;
        this.mimeType = format.getString(MediaFormat.KEY_MIME);
    }

    public MediaFormat getFrameworkMediaFormat() {
        return format;
    }
}

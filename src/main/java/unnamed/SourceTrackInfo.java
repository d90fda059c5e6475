package unnamed;

/** A track of a sample source: its MIME type and duration in microseconds. */
public class SourceTrackInfo {
    public final String mimeType;
    public final long durationUs;

    public SourceTrackInfo(String mimeType, long durationUs) {
        this.mimeType = mimeType;
        this.durationUs = durationUs;
    }
}

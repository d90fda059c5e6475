package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;

/**
 * The tracks of a file as a sample source: select tracks, then read each selected track's format once
 * (-4) and its samples (-3) until the end (-1); -2 means the next sample belongs to another track.
 */
public class TrackSampleSource {
    private final FileSampleExtractor source;
    private final boolean[] formatSent;
    private boolean ended;

    public TrackSampleSource(FileSampleExtractor source, int maxTracks) {
        this.source = source;
        this.formatSent = new boolean[Math.max(maxTracks, 16)];
    }

    public boolean prepare() {
        try {
            return source.open();
        } catch (Exception e) {
            Logger.error("TrackSampleSource: cannot read " + source.path + ": " + e);
            return false;
        }
    }

    public int getTrackCount() {
        return source.extractor.getTrackCount();
    }

    public SourceTrackInfo getTrackInfo(int track) {
        MediaFormat format = source.extractor.getTrackFormat(track);
        long duration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : -1;
        return new SourceTrackInfo(format.getString(MediaFormat.KEY_MIME), duration);
    }

    public void selectTrack(int track, long positionUs) {
        source.extractor.selectTrack(track);
        source.extractor.seekTo(positionUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
    }

    public int readData(int track, long positionUs, FormatHolder formatHolder, SampleBuffer sample, boolean requireFormat) {
        if (track < 0) {
            return -2;
        }
        MediaExtractor extractor = source.extractor;
        if (formatHolder != null && (!formatSent[track] || requireFormat)) {
            formatHolder.format = new SampleFormat(extractor.getTrackFormat(track));
            formatSent[track] = true;
            return -4;
        }
        if (ended || extractor.getSampleTrackIndex() < 0) {
            ended = true;
            return -1;
        }
        if (extractor.getSampleTrackIndex() != track) {
            return -2;
        }
        int size = extractor.readSampleData(sample.data, sample.data.position());
        sample.data.position(sample.data.position() + Math.max(size, 0));
        sample.size = size;
        sample.timeUs = extractor.getSampleTime();
        sample.flags = extractor.getSampleFlags();
        extractor.advance();
        return -3;
    }

    public void release() {
        source.release();
    }
}

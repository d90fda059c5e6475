package unnamed;

/** Receives a track's format when a read reports a format change. */
public class FormatHolder {
    public SampleFormat format;
}

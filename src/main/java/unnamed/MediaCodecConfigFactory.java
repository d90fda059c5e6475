package unnamed;

/**
 * Creates the codec config that a hardware-adaptation record is copied into.
 */
public class MediaCodecConfigFactory {

    public static MediaCodecConfig create() {
        return new MediaCodecConfig();
    }
}

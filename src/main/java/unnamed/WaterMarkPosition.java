package unnamed;

/**
 * Where the native editor places a watermark image; its ordinal goes to the native editor.
 */
public enum WaterMarkPosition {
    WATERMARK_TOP_LEFT
}

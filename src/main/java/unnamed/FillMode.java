package unnamed;

/**
 * How a cut fills the frame around the video; its ordinal goes to the native editor. No caller names a mode yet.
 */
public enum FillMode {
}

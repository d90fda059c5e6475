package unnamed;

/**
 * How the native editor imports a video: scaled to a minimum size, or through a free clip region. Its ordinal
 * goes to the native editor.
 */
public enum ImportMode {
    MT_IMPORT_MIN_SIZE, MT_IMPORT_FREE
}

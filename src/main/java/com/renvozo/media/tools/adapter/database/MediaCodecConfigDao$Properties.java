package com.renvozo.media.tools.adapter.database;

import unnamed.Property;

/**
 * Properties of entity MediaCodecConfig.
*/
public class MediaCodecConfigDao$Properties {
    /**
     * Ordinals match the column indexes used with offset in readEntity; only id is the primary
     * key, mapped to "_id".
     */
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property deviceTitle = new Property(1, String.class, "device_title", false, "DEVICE_TITLE");
    public final static Property colorFormat = new Property(2, Integer.class, "color_format", false, "COLOR_FORMAT");
    public final static Property colorFormatReal = new Property(3, Integer.class, "color_format_real", false, "COLOR_FORMAT_REAL");
    /**
     * The five Boolean properties are stored as INTEGER 0 or 1.
     */
    public final static Property drawInvert = new Property(4, Boolean.class, "draw_invert", false, "DRAW_INVERT");
    public final static Property hwEncoderSupport = new Property(5, Boolean.class, "hw_encoder_support", false, "HW_ENCODER_SUPPORT");
    public final static Property hwDecoderSupport = new Property(6, Boolean.class, "hw_decoder_support", false, "HW_DECODER_SUPPORT");
    public final static Property rotateVideo = new Property(7, Boolean.class, "rotate_video", false, "ROTATE_VIDEO");
    public final static Property hwSave = new Property(8, Boolean.class, "hw_save", false, "HW_SAVE");
};

/*
 * Holds the parsed fields of a device hardware entry, marked @Keep, and converts them into a
 * MediaCodecConfig.
 */
package com.renvozo.flymedia.android.mediacodecadapter;

import android.support.annotation.Keep;

import unnamed.MediaCodecConfig;
import unnamed.MediaCodecConfigFactory;

@Keep
public class HardwareAdaptJsonModel {
    public int id;
    public String device;
    public int osversion;
    public int hd_import;
    public int hd_save;

    HardwareAdaptJsonModel() {
    }

    public MediaCodecConfig toEntity() {
        MediaCodecConfig f = MediaCodecConfigFactory.create();
        f.setDeviceTitle(device);
        // Only the value 1 means encoder support; 0, 2 or any other value gives false.
        f.setHwEncoderSupport(hd_import == 1);
        return f;
    }
}

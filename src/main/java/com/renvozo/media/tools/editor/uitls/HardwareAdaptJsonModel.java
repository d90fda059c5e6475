/*
 * Holds one device-adaptation record and converts it with toEntity into a codec configuration that
 * carries the device name and a hardware flag.
 */
package com.renvozo.media.tools.editor.uitls;

import com.renvozo.media.tools.utils.UnProguard;

import unnamed.MediaCodecConfig;
import unnamed.MediaCodecConfigFactory;

public class HardwareAdaptJsonModel implements UnProguard {

    public int id;
    public String device;
    public int hd_import;
    public int hd_save;
    public int osversion;

    public MediaCodecConfig toEntity() {
        MediaCodecConfig config = MediaCodecConfigFactory.create();
        config.setDeviceTitle(device);
        // Only the exact value 1 gives true; 0, 2 or any other number gives false.
        config.setHwEncoderSupport(hd_import == 1);
        return config;
    }
}

package com.renvozo.media.tools.editor.uitls;

import com.renvozo.media.tools.utils.UnProguard;

import unnamed.MediaCodecConfig;
import unnamed.MediaCodecConfigs;

/**
 * Maps one hardware-adaptation JSON record to a codec config; only device and hd_import are
 * copied, and hd_import counts as enabled only when it equals 1.
 */
public class HardwareAdaptJsonModel implements UnProguard {

    public int id;
    public String device;
    public int hd_import;
    public int hd_save;
    public int osversion;

    public MediaCodecConfig toEntity() {
        MediaCodecConfig config = MediaCodecConfigs.create();
        config.setDevice(device);
        config.setHdImport(hd_import == 1);
        return config;
    }
}

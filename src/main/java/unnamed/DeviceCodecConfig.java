/*
 * Holder for one device's codec settings as CodecConfigHelper stores them; the field initializers
 * are the fallbacks kept when a column is NULL.
 */
package unnamed;

import android.os.Build;

public class DeviceCodecConfig {
  public String deviceTitle;
  public boolean deviceSupport = true;
  public boolean hwDecoderSupport = Build.VERSION.SDK_INT >= 18;
  public int colorFormat = 0;
  /**
   * -1 marks the value as unset; addConfig writes it only when above 0.
   */
  public int colorFormatReal = -1;
  public boolean forceEnable = false;
  public boolean drawInvert = true;
  public boolean rotateVideo = false;

  DeviceCodecConfig(){}

  public static DeviceCodecConfig create(final String deviceTitle, final int colorFormat){
    if(deviceTitle == null || deviceTitle.isEmpty()){
      return null;
    }

    final DeviceCodecConfig config = new DeviceCodecConfig();
    config.deviceTitle = deviceTitle;
    config.colorFormat = colorFormat;
    config.colorFormatReal = colorFormat;
    // API 17 and API 21 or later start with drawInvert false; other levels keep the true default.
    if(Build.VERSION.SDK_INT == 17 || Build.VERSION.SDK_INT >= 21){
      config.drawInvert = false;
    }

    return config;
  }
}

/*
 * Flags computed once, when the class loads, from the running platform's API level; each is true
 * when Build.VERSION.SDK_INT is at or above the named release. CodecConfigHelper.isDeviceSupport
 * uses sdkAtLeast18 as its fallback answer.
 */
package unnamed;

import android.os.Build;

public class ApiLevels {
  public static final boolean sdkAtLeast5 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
  public static final boolean sdkAtLeast8 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
  public static final boolean sdkAtLeast9 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
  public static final boolean sdkAtLeast11 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
  public static final boolean sdkAtLeast14 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
  public static final boolean sdkAtLeast18 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
  public static final boolean sdkAtLeast19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
  public static final boolean sdkAtLeast21 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
}

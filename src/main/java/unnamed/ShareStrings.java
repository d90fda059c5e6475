package unnamed;

/**
 * Strings of the share platforms, as ids of the generated resource table.
 */
public final class ShareStrings {

  public static final int share_uninstalled_instagram = R.string.share_uninstalled_instagram;
}

/*
 * Holds a single resource id constant, album_main.
 */
package unnamed;

public final class AlbumMainRes {

  public static final int album_main = 2131820544;
}

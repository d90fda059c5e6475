package unnamed;

/**
 * Layout of the album screen, as an id of the generated resource table.
 */
public final class AlbumLayout {

  public static final int album_main = R.layout.album_main;
}

package unnamed;

/**
 * Layouts of the album screens, as ids of the generated resource table.
 */
public final class LayoutRes2 {

  public static final int album_grid = R.layout.album_grid;

  public static final int album_grid_item = R.layout.album_grid_item;

  public static final int album_list = R.layout.album_list;

  public static final int album_photo_album_lv_item = R.layout.album_photo_album_lv_item;

  public static final int albun_selected_img_item = R.layout.albun_selected_img_item;
}

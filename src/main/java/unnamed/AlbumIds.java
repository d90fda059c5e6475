package unnamed;

/**
 * View and menu item ids of the album screen, as ids of the generated resource table.
 */
public final class AlbumIds {

  public static final int album_content = R.id.album_content;

  public static final int album_fragment_topic_share = R.id.album_fragment_topic_share;

  public static final int album_toolbar = R.id.album_toolbar;

  public static final int recycle_view_selected_image = R.id.recycle_view_selected_image;

  public static final int relative_bottom = R.id.relative_bottom;

  public static final int text_view_selected_img_count = R.id.text_view_selected_img_count;
}

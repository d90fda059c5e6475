package unnamed;

/**
 * Strings of the album screens, as ids of the generated resource table.
 */
public final class AlbumString {

  public static final int album_name = R.string.album_name;

  public static final int album_name_default = R.string.album_name_default;

  public static final int album_photo_out_of_size = R.string.album_photo_out_of_size;

  public static final int album_video_duration_min_size = R.string.album_video_duration_min_size;

  public static final int album_video_wid_hei_min_size = R.string.album_video_wid_hei_min_size;

  public static final int initialize_failed = R.string.initialize_failed;

  public static final int out_of_memory = R.string.out_of_memory;

  public static final int selected_img_count = R.string.selected_img_count;

  public static final int toast_selected_image_not_exist = R.string.toast_selected_image_not_exist;
}

/*
 * Integer ids of dimension resources, passed to Resources methods such as getDimensionPixelSize to
 * read a size in pixels. The values are ids, not sizes.
 */
package unnamed;

/**
 * Each value must equal the id the app's resources were built with; an id with no matching
 * resource makes getDimensionPixelSize throw Resources.NotFoundException.
 */
public final class DimenRes {

  public static final int abc_action_bar_content_inset_material = 2131296270;

  public static final int abc_action_bar_default_height_material = 2131296258;

  public static final int abc_action_bar_default_padding_end_material = 2131296271;

  public static final int abc_action_bar_default_padding_start_material = 2131296272;

  public static final int abc_action_bar_icon_vertical_padding_material = 2131296293;

  public static final int abc_action_bar_overflow_padding_end_material = 2131296294;

  public static final int abc_action_bar_overflow_padding_start_material = 2131296295;

  public static final int abc_action_bar_progress_bar_size = 2131296259;

  public static final int abc_action_bar_stacked_max_height = 2131296296;

  public static final int abc_action_bar_stacked_tab_max_width = 2131296297;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296298;

  public static final int abc_action_bar_subtitle_top_margin_material = 2131296299;

  public static final int abc_action_button_min_height_material = 2131296300;

  public static final int abc_action_button_min_width_material = 2131296301;

  public static final int abc_action_button_min_width_overflow_material = 2131296302;

  public static final int abc_alert_dialog_button_bar_height = 2131296256;

  public static final int abc_button_inset_horizontal_material = 2131296303;

  public static final int abc_button_inset_vertical_material = 2131296304;

  public static final int abc_button_padding_horizontal_material = 2131296305;

  public static final int abc_button_padding_vertical_material = 2131296306;

  public static final int abc_config_prefDialogWidth = 2131296262;

  public static final int abc_control_corner_material = 2131296307;

  public static final int abc_control_inset_material = 2131296308;

  public static final int abc_control_padding_material = 2131296309;

  public static final int abc_dialog_fixed_height_major = 2131296263;

  public static final int abc_dialog_fixed_height_minor = 2131296264;

  public static final int abc_dialog_fixed_width_major = 2131296265;

  public static final int abc_dialog_fixed_width_minor = 2131296266;

  public static final int abc_dialog_list_padding_vertical_material = 2131296310;

  public static final int abc_dialog_min_width_major = 2131296267;

  public static final int abc_dialog_min_width_minor = 2131296268;

  public static final int abc_dialog_padding_material = 2131296311;

  public static final int abc_dialog_padding_top_material = 2131296312;

  public static final int abc_disabled_alpha_material_dark = 2131296313;

  public static final int abc_disabled_alpha_material_light = 2131296314;

  public static final int abc_dropdownitem_icon_width = 2131296315;

  public static final int abc_dropdownitem_text_padding_left = 2131296316;

  public static final int abc_dropdownitem_text_padding_right = 2131296317;

  public static final int abc_edit_text_inset_bottom_material = 2131296318;

  public static final int abc_edit_text_inset_horizontal_material = 2131296319;

  public static final int abc_edit_text_inset_top_material = 2131296320;

  public static final int abc_floating_window_z = 2131296321;

  public static final int abc_list_item_padding_horizontal_material = 2131296322;

  public static final int abc_panel_menu_list_width = 2131296323;

  public static final int abc_search_view_preferred_width = 2131296324;

  public static final int abc_search_view_text_min_width = 2131296269;

  public static final int abc_seekbar_track_background_height_material = 2131296325;

  public static final int abc_seekbar_track_progress_height_material = 2131296326;

  public static final int abc_select_dialog_padding_start_material = 2131296327;

  public static final int abc_switch_padding = 2131296281;

  public static final int abc_text_size_body_1_material = 2131296328;

  public static final int abc_text_size_body_2_material = 2131296329;

  public static final int abc_text_size_button_material = 2131296330;

  public static final int abc_text_size_caption_material = 2131296331;

  public static final int abc_text_size_display_1_material = 2131296332;

  public static final int abc_text_size_display_2_material = 2131296333;

  public static final int abc_text_size_display_3_material = 2131296334;

  public static final int abc_text_size_display_4_material = 2131296335;

  public static final int abc_text_size_headline_material = 2131296336;

  public static final int abc_text_size_large_material = 2131296337;

  public static final int abc_text_size_medium_material = 2131296338;

  public static final int abc_text_size_menu_material = 2131296339;

  public static final int abc_text_size_small_material = 2131296340;

  public static final int abc_text_size_subhead_material = 2131296341;

  public static final int abc_text_size_subtitle_material_toolbar = 2131296260;

  public static final int abc_text_size_title_material = 2131296342;

  public static final int abc_text_size_title_material_toolbar = 2131296261;

  public static final int action_bar_height = 2131296345;

  public static final int album_content_padding_bottom = 2131296348;

  /**
   * Read by AlbumBaseFragment.onCreate into thumbnailSize, together with the spacing id below it,
   * which goes into thumbnailSpacing.
   */
  public static final int album_image_thumbnail_size
      = 2131296349;

  public static final int album_image_thumbnail_spacing
      = 2131296350;

  public static final int album_list_pic_size = 2131296351;

  public static final int album_tool_bar_height = 2131296282;

  public static final int album_tool_bar_padding_top = 2131296283;

  public static final int album_top_bar_text_size = 2131296352;

  public static final int disabled_alpha_material_dark = 2131296408;

  public static final int disabled_alpha_material_light = 2131296409;

  public static final int highlight_alpha_material_colored = 2131296417;

  public static final int highlight_alpha_material_dark = 2131296418;

  public static final int highlight_alpha_material_light = 2131296419;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296425;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131296426;

  public static final int item_touch_helper_swipe_escape_velocity = 2131296427;

  public static final int notification_large_icon_height = 2131296453;

  public static final int notification_large_icon_width = 2131296454;

  public static final int notification_subtext_size = 2131296455;

  public static final int text_size_large = 2131296472;

  public static final int text_size_medium = 2131296473;

  public static final int text_size_micro = 2131296474;

  public static final int text_size_small = 2131296475;
}

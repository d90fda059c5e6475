/*
 * Names int constants for dimension entries, in the same form as ColorIds: public static final
 * ints with literal values, which the compiler inlines into every reader. SlideTextHelper reads
 * mta_top_height at run time and passes it to Resources.getDimension to get the distance its text
 * slides. That entry must therefore resolve to a dimension in the app's resources, or getDimension
 * throws Resources.NotFoundException. Values span 2131296256 to 2131296455 and are not in name
 * order.
 */
package unnamed;

public final class DimenIds {

  /**
   * This name has 2131296270, while the next has 2131296258. Neighbouring names can be far apart,
   * so no value is derived from another.
   */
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

  /**
   * 2131296256 is the lowest value in the class, even though this name falls in the middle of the
   * abc_ entries.
   */
  public static final int abc_alert_dialog_button_bar_height = 2131296256;

  public static final int abc_button_inset_horizontal_material = 2131296303;

  public static final int abc_button_inset_vertical_material = 2131296304;

  public static final int abc_button_padding_horizontal_material = 2131296305;

  public static final int abc_button_padding_vertical_material = 2131296306;

  public static final int abc_config_prefDialogWidth = 2131296262;

  public static final int abc_control_corner_material = 2131296307;

  public static final int abc_control_inset_material = 2131296308;

  public static final int abc_control_padding_material = 2131296309;

  /**
   * The four abc_dialog_fixed_ and two abc_dialog_min_width_ names take 2131296263 to 2131296268
   * in text order. abc_dialog_list_padding_vertical_material, listed among them, jumps to
   * 2131296310.
   */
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

  /**
   * An outlier at 2131296281 among neighbours that run from 2131296300 upward.
   */
  public static final int abc_switch_padding = 2131296281;

  /**
   * The abc_text_size_ names run 2131296328 to 2131296342. The two _toolbar variants break away to
   * 2131296260 and 2131296261.
   */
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

  /**
   * The names from here to com_facebook_usersettingsfragment_profile_picture_width run 2131296355
   * to 2131296382 without a break. The one exception is com_facebook_picker_divider_width.
   */
  public static final int com_facebook_likeboxcountview_border_radius = 2131296355;

  public static final int com_facebook_likeboxcountview_border_width = 2131296356;

  public static final int com_facebook_likeboxcountview_caret_height = 2131296357;

  public static final int com_facebook_likeboxcountview_caret_width = 2131296358;

  public static final int com_facebook_likeboxcountview_text_padding = 2131296359;

  public static final int com_facebook_likeboxcountview_text_size = 2131296360;

  public static final int com_facebook_likebutton_compound_drawable_padding = 2131296361;

  public static final int com_facebook_likebutton_padding_bottom = 2131296362;

  public static final int com_facebook_likebutton_padding_left = 2131296363;

  public static final int com_facebook_likebutton_padding_right = 2131296364;

  public static final int com_facebook_likebutton_padding_top = 2131296365;

  public static final int com_facebook_likebutton_text_size = 2131296366;

  public static final int com_facebook_likeview_edge_padding = 2131296367;

  public static final int com_facebook_likeview_internal_padding = 2131296368;

  public static final int com_facebook_likeview_text_size = 2131296369;

  public static final int com_facebook_loginview_compound_drawable_padding = 2131296370;

  public static final int com_facebook_loginview_padding_bottom = 2131296371;

  public static final int com_facebook_loginview_padding_left = 2131296372;

  public static final int com_facebook_loginview_padding_right = 2131296373;

  public static final int com_facebook_loginview_padding_top = 2131296374;

  public static final int com_facebook_loginview_text_size = 2131296375;

  /**
   * Sits at 2131296257, next to the lowest value, rather than inside the run its neighbours share.
   */
  public static final int com_facebook_picker_divider_width = 2131296257;

  public static final int com_facebook_picker_place_image_size = 2131296376;

  public static final int com_facebook_profilepictureview_preset_size_large = 2131296377;

  public static final int com_facebook_profilepictureview_preset_size_normal = 2131296378;

  public static final int com_facebook_profilepictureview_preset_size_small = 2131296379;

  public static final int com_facebook_tooltip_horizontal_padding = 2131296380;

  public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131296381;

  public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131296382;

  /**
   * The disabled_alpha pair is 2131296408 and 2131296409. The highlight_alpha names below continue
   * at 2131296417, not 2131296410.
   */
  public static final int disabled_alpha_material_dark = 2131296408;

  public static final int disabled_alpha_material_light = 2131296409;

  public static final int highlight_alpha_material_colored = 2131296417;

  public static final int highlight_alpha_material_dark = 2131296418;

  public static final int highlight_alpha_material_light = 2131296419;

  /**
   * The horizontal margin is 2131296289, while mta_activity_vertical_margin below is 2131296434. A
   * matching pair of names is not numerically adjacent here.
   */
  public static final int mta_activity_horizontal_margin = 2131296289;

  public static final int mta_activity_vertical_margin = 2131296434;

  public static final int mta_bottom_sheet_item_height = 2131296435;

  public static final int mta_check_box_width = 2131296436;

  public static final int mta_common_radius = 2131296437;

  public static final int mta_common_top_btn_size = 2131296438;

  public static final int mta_custom_divider_height = 2131296439;

  public static final int mta_custom_horizontal_padding = 2131296440;

  public static final int mta_custom_item_height = 2131296441;

  public static final int mta_dialog_alert_bg_radius = 2131296442;

  public static final int mta_dialog_min_width = 2131296443;

  public static final int mta_divider_width = 2131296444;

  public static final int mta_login_dialog_text_size = 2131296445;

  public static final int mta_progress_mini_width = 2131296290;

  public static final int mta_register_edit_text_size = 2131296446;

  public static final int mta_register_item_text_width = 2131296447;

  public static final int mta_status_bar_height = 2131296448;

  public static final int mta_text_and_input_margin = 2131296291;

  public static final int mta_tips_local_left_padding = 2131296292;

  public static final int mta_tool_bar_static_height = 2131296449;

  public static final int mta_toolbar_height = 2131296284;

  public static final int mta_toolbar_padding_top = 2131296285;

  public static final int mta_top_bar_icon_margin_edge = 2131296450;

  /**
   * Passed by SlideTextHelper to getDimension, which returns a size already scaled by the display
   * metrics as a float. The distance its text slides therefore varies with screen density.
   */
  public static final int mta_top_height = 2131296451;

  public static final int notification_large_icon_height = 2131296453;

  public static final int notification_large_icon_width = 2131296454;

  /**
   * 2131296455 is the highest value in the class.
   */
  public static final int notification_subtext_size = 2131296455;
}

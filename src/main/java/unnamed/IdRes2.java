/*
 * Integer ids of view resources, used with findViewById. album_list and ll_empty_photo locate the
 * album ListView and its empty view in AlbumListFragment. album_thumb and img_view_selected_img
 * locate the thumbnail and the delete button in SelectedImageHolder.
 */
package unnamed;

/**
 * Each value must equal the id the layouts were built with; an id that matches no view in the
 * inflated layout makes findViewById return null.
 */
public final class IdRes2 {

  public static final int action0 = 2131755822;

  public static final int action_bar = 2131755149;

  public static final int action_bar_activity_content = 2131755008;

  public static final int action_bar_container = 2131755148;

  public static final int action_bar_root = 2131755144;

  public static final int action_bar_spinner = 2131755009;

  public static final int action_bar_subtitle = 2131755118;

  public static final int action_bar_title = 2131755117;

  public static final int action_context_bar = 2131755150;

  public static final int action_divider = 2131755826;

  public static final int action_menu_divider = 2131755010;

  public static final int action_menu_presenter = 2131755011;

  public static final int action_mode_bar = 2131755146;

  public static final int action_mode_bar_stub = 2131755145;

  public static final int action_mode_close_button = 2131755119;

  public static final int activity_chooser_view_content = 2131755120;

  public static final int album_content = 2131755295;

  public static final int album_fragment_topic_share = 2131755848;

  public static final int album_grid = 2131755282;

  public static final int album_list = 2131755292;

  public static final int album_thumb = 2131755283;

  public static final int album_toolbar = 2131755294;

  public static final int album_view_pager = 2131755276;

  public static final int alertTitle = 2131755132;

  public static final int always = 2131755095;

  public static final int beginning = 2131755093;

  public static final int bg = 2131755275;

  public static final int bottom_bar = 2131755277;

  public static final int bottom_view = 2131755281;

  public static final int btn_del = 2131755280;

  public static final int btn_ok = 2131755278;

  public static final int btn_share = 2131755279;

  public static final int buttonPanel = 2131755127;

  public static final int cancel_action = 2131755823;

  public static final int checkbox = 2131755141;

  public static final int chronometer = 2131755829;

  public static final int collapseActionView = 2131755096;

  public static final int contentPanel = 2131755133;

  public static final int custom = 2131755139;

  public static final int customPanel = 2131755138;

  public static final int decor_content_parent = 2131755147;

  public static final int default_activity_button = 2131755123;

  public static final int disableHome = 2131755033;

  public static final int edit_query = 2131755151;

  public static final int end = 2131755056;

  public static final int end_padder = 2131755834;

  public static final int expand_activities_button = 2131755121;

  public static final int expanded_menu = 2131755140;

  public static final int home = 2131755016;

  public static final int homeAsUp = 2131755034;

  public static final int icon = 2131755125;

  public static final int ifRoom = 2131755097;

  public static final int image = 2131755122;

  public static final int image_start_make = 2131755297;

  public static final int img_edit_clip_view_corner_1 = 2131755284;

  public static final int img_edit_clip_view_corner_2 = 2131755285;

  public static final int img_edit_clip_view_corner_3 = 2131755286;

  public static final int img_edit_clip_view_corner_4 = 2131755287;

  public static final int img_edit_clip_view_corner_5 = 2131755288;

  public static final int img_edit_clip_view_corner_6 = 2131755289;

  public static final int img_edit_clip_view_corner_7 = 2131755290;

  public static final int img_edit_clip_view_corner_8 = 2131755291;

  public static final int img_view_selected_img = 2131755304;

  public static final int info = 2131755833;

  public static final int item_touch_helper_previous_elevation = 2131755017;

  public static final int iv_show = 2131755302;

  public static final int label_amount = 2131755303;

  public static final int line1 = 2131755827;

  public static final int line3 = 2131755831;

  public static final int listMode = 2131755030;

  public static final int list_item = 2131755124;

  public static final int ll_empty_photo = 2131755293;

  public static final int media_actions = 2131755825;

  public static final int middle = 2131755094;

  public static final int multiply = 2131755062;

  public static final int never = 2131755098;

  public static final int none = 2131755035;

  public static final int normal = 2131755031;

  public static final int parentPanel = 2131755129;

  public static final int progress_circular = 2131755019;

  public static final int progress_horizontal = 2131755020;

  public static final int radio = 2131755143;

  public static final int recycle_view_selected_image = 2131755299;

  public static final int relative_bottom = 2131755296;

  public static final int screen = 2131755063;

  public static final int scrollIndicatorDown = 2131755137;

  public static final int scrollIndicatorUp = 2131755134;

  public static final int scrollView = 2131755135;

  public static final int search_badge = 2131755153;

  public static final int search_bar = 2131755152;

  public static final int search_button = 2131755154;

  public static final int search_close_btn = 2131755159;

  public static final int search_edit_frame = 2131755155;

  public static final int search_go_btn = 2131755161;

  public static final int search_mag_icon = 2131755156;

  public static final int search_plate = 2131755157;

  public static final int search_src_text = 2131755158;

  public static final int search_voice_btn = 2131755162;

  public static final int select_dialog_listview = 2131755163;

  public static final int select_img_gridView_img = 2131755300;

  public static final int select_img_gridView_path = 2131755301;

  public static final int shortcut = 2131755142;

  public static final int showCustom = 2131755036;

  public static final int showHome = 2131755037;

  public static final int showTitle = 2131755038;

  public static final int spacer = 2131755128;

  public static final int split_action_bar = 2131755023;

  public static final int src_atop = 2131755064;

  public static final int src_in = 2131755065;

  public static final int src_over = 2131755066;

  public static final int status_bar_latest_event_content = 2131755824;

  public static final int submit_area = 2131755160;

  public static final int tabMode = 2131755032;

  public static final int text = 2131755832;

  public static final int text2 = 2131755830;

  public static final int textSpacerNoButtons = 2131755136;

  public static final int text_view_selected_img_count = 2131755298;

  public static final int time = 2131755828;

  public static final int title = 2131755126;

  public static final int title_template = 2131755131;

  public static final int topPanel = 2131755130;

  public static final int up = 2131755024;

  public static final int useLogo = 2131755039;

  public static final int withText = 2131755099;

  public static final int wrap_content = 2131755045;
}

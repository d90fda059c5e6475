/*
 * Gathers named int constants for color entries into one final class, so other code can refer to
 * them by name instead of by number. Every member is a public static final int with a literal
 * initializer, which makes it a compile-time constant. The Java compiler copies each number into
 * every class that reads it, so a changed value only takes effect in classes recompiled against
 * this file. The class holds no state and has no methods, so callers need not call anything in any
 * order.
 */
package unnamed;

public final class ColorIds {

  /**
   * Names ending in _dark and _light come in pairs with adjacent values, here 2131624252 and
   * 2131624253. Every pair in this class follows that pattern, but nothing enforces it, so pick a
   * theme's entry by its name rather than by adding 1 to its partner.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131624252;

  public static final int abc_background_cache_hint_selector_material_light = 2131624253;

  public static final int abc_color_highlight_material = 2131624254;

  /**
   * Values do not follow name order: this one, 2131623936, is the smallest in the class although
   * it is the fourth name. Code must not sort or range-check entries assuming names and numbers
   * line up.
   */
  public static final int abc_input_method_navigation_guard = 2131623936;

  public static final int abc_primary_text_disable_only_material_dark = 2131624255;

  public static final int abc_primary_text_disable_only_material_light = 2131624256;

  public static final int abc_primary_text_material_dark = 2131624257;

  public static final int abc_primary_text_material_light = 2131624258;

  /**
   * The unsuffixed name sits at 2131624259, while its _normal, _pressed and _selected forms below
   * take 2131623937 to 2131623939. Names that look related do not share a numeric neighbourhood.
   */
  public static final int abc_search_url_text = 2131624259;

  public static final int abc_search_url_text_normal = 2131623937;

  public static final int abc_search_url_text_pressed = 2131623938;

  public static final int abc_search_url_text_selected = 2131623939;

  public static final int abc_secondary_text_material_dark = 2131624260;

  public static final int abc_secondary_text_material_light = 2131624261;

  public static final int accent_material_dark = 2131623940;

  public static final int accent_material_light = 2131623941;

  public static final int background_floating_material_dark = 2131623954;

  public static final int background_floating_material_light = 2131623955;

  public static final int background_material_dark = 2131623956;

  public static final int background_material_light = 2131623957;

  /**
   * The three bright_foreground pairs fill 2131623969 to 2131623974 in a row: disabled first, then
   * inverse, then plain. This follows the text order of the names.
   */
  public static final int bright_foreground_disabled_material_dark = 2131623969;

  public static final int bright_foreground_disabled_material_light = 2131623970;

  public static final int bright_foreground_inverse_material_dark = 2131623971;

  public static final int bright_foreground_inverse_material_light = 2131623972;

  public static final int bright_foreground_material_dark = 2131623973;

  public static final int bright_foreground_material_light = 2131623974;

  public static final int button_material_dark = 2131623977;

  public static final int button_material_light = 2131623978;

  /**
   * The eleven names starting here form one unbroken run, from 2131623992 through 2131624002, one
   * step per name.
   */
  public static final int com_facebook_blue = 2131623992;

  public static final int com_facebook_likeboxcountview_border_color = 2131623993;

  public static final int com_facebook_likeboxcountview_text_color = 2131623994;

  public static final int com_facebook_likebutton_text_color = 2131623995;

  public static final int com_facebook_likeview_text_color = 2131623996;

  public static final int com_facebook_loginview_text_color = 2131623997;

  public static final int com_facebook_picker_search_bar_background = 2131623998;

  public static final int com_facebook_picker_search_bar_text = 2131623999;

  public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131624000;

  public static final int com_facebook_usersettingsfragment_connected_text_color = 2131624001;

  public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131624002;

  /**
   * The dim_foreground entries take 2131624014 to 2131624017, and the next name,
   * foreground_material_dark, jumps to 2131624021. A value therefore cannot be reached by counting
   * from a neighbour.
   */
  public static final int dim_foreground_disabled_material_dark = 2131624014;

  public static final int dim_foreground_disabled_material_light = 2131624015;

  public static final int dim_foreground_material_dark = 2131624016;

  public static final int dim_foreground_material_light = 2131624017;

  public static final int foreground_material_dark = 2131624021;

  public static final int foreground_material_light = 2131624022;

  public static final int highlighted_text_material_dark = 2131624023;

  public static final int highlighted_text_material_light = 2131624024;

  public static final int hint_foreground_material_dark = 2131624025;

  public static final int hint_foreground_material_light = 2131624026;

  public static final int material_blue_grey_800 = 2131624043;

  public static final int material_blue_grey_900 = 2131624044;

  public static final int material_blue_grey_950 = 2131624045;

  public static final int material_deep_teal_200 = 2131624046;

  public static final int material_deep_teal_500 = 2131624047;

  public static final int material_grey_100 = 2131624048;

  public static final int material_grey_300 = 2131624049;

  /**
   * material_grey_50 gets 2131624050, between _300 (2131624049) and _600 (2131624051). Values here
   * rise with the names' text order, in which "50" sorts after "300", so the number in a name says
   * nothing about its position.
   */
  public static final int material_grey_50 = 2131624050;

  public static final int material_grey_600 = 2131624051;

  public static final int material_grey_800 = 2131624052;

  public static final int material_grey_850 = 2131624053;

  public static final int material_grey_900 = 2131624054;

  /**
   * One upper run, 2131624252 to 2131624277, is shared by names scattered through the list, such
   * as this one, abc_search_url_text, mta_text and switch_thumb_material_dark. Filtering by value
   * would gather them apart from their alphabetical neighbours.
   */
  public static final int mta_accent_text = 2131624268;

  public static final int mta_account_btn_text_color_sel = 2131624269;

  public static final int mta_account_btn_verify_code_text_color_sel = 2131624270;

  /**
   * mta_black and its suffixed forms take 2131624056 to 2131624062 in text order. The suffixes are
   * used as they stand, and the class attaches no arithmetic meaning to them.
   */
  public static final int mta_black = 2131624056;

  public static final int mta_black_20 = 2131624057;

  public static final int mta_black_30 = 2131624058;

  public static final int mta_black_50 = 2131624059;

  public static final int mta_black_70 = 2131624060;

  public static final int mta_black_80 = 2131624061;

  public static final int mta_black_85 = 2131624062;

  public static final int mta_button_text = 2131624271;

  public static final int mta_camera_adjust_tip = 2131624063;

  public static final int mta_camera_preview_top_bg_color = 2131624064;

  public static final int mta_camera_setting_normal = 2131624065;

  public static final int mta_camera_setting_select = 2131624066;

  /**
   * The mta_color_ names form an unbroken run, from 2131624067 here to 2131624166 on
   * mta_color_ffa37a, one step per name. That gives 100 entries, whose suffixes are part of the
   * identifier only.
   */
  public static final int mta_color_009527 = 2131624067;

  public static final int mta_color_00a600 = 2131624068;

  public static final int mta_color_05930f = 2131624069;

  public static final int mta_color_0bbf18 = 2131624070;

  public static final int mta_color_109a2d = 2131624071;

  public static final int mta_color_131213 = 2131624072;

  public static final int mta_color_13ac1c = 2131624073;

  public static final int mta_color_151415_95 = 2131624074;

  public static final int mta_color_17af37 = 2131624075;

  public static final int mta_color_181718 = 2131624076;

  public static final int mta_color_181718_90 = 2131624077;

  public static final int mta_color_19181a = 2131624078;

  public static final int mta_color_1c1b1d_80 = 2131624079;

  public static final int mta_color_1f1e21 = 2131624080;

  public static final int mta_color_212022 = 2131624081;

  public static final int mta_color_212022_95 = 2131624082;

  public static final int mta_color_22202d = 2131624083;

  public static final int mta_color_222222 = 2131624084;

  public static final int mta_color_242225 = 2131624085;

  public static final int mta_color_262426 = 2131624086;

  public static final int mta_color_272629_90 = 2131624087;

  public static final int mta_color_2a2a2a = 2131624088;

  public static final int mta_color_2b2a2e = 2131624089;

  public static final int mta_color_2b2b2b = 2131624090;

  public static final int mta_color_2c2a2c = 2131624091;

  public static final int mta_color_2c2a2c_95 = 2131624092;

  public static final int mta_color_2d2c2f = 2131624093;

  public static final int mta_color_2d2c2f_90 = 2131624094;

  public static final int mta_color_2f2d32 = 2131624095;

  public static final int mta_color_302f30 = 2131624096;

  public static final int mta_color_3186ff = 2131624097;

  public static final int mta_color_323034 = 2131624098;

  public static final int mta_color_323133 = 2131624099;

  public static final int mta_color_33313d = 2131624100;

  public static final int mta_color_353437_80 = 2131624101;

  public static final int mta_color_363437 = 2131624102;

  public static final int mta_color_383739 = 2131624103;

  public static final int mta_color_3c3a3e = 2131624104;

  public static final int mta_color_3f3f44 = 2131624105;

  public static final int mta_color_403f41 = 2131624106;

  public static final int mta_color_435fa4 = 2131624107;

  public static final int mta_color_45454d_95 = 2131624108;

  public static final int mta_color_48444c = 2131624109;

  public static final int mta_color_48444c_90 = 2131624110;

  public static final int mta_color_484848 = 2131624111;

  public static final int mta_color_4b4a4c = 2131624112;

  public static final int mta_color_4b4a4c_80 = 2131624113;

  public static final int mta_color_4c4a4f = 2131624114;

  public static final int mta_color_515052 = 2131624115;

  public static final int mta_color_545054 = 2131624116;

  public static final int mta_color_602ab2 = 2131624117;

  public static final int mta_color_625f64 = 2131624118;

  public static final int mta_color_6a666a = 2131624119;

  public static final int mta_color_6c6c6c = 2131624120;

  public static final int mta_color_6f6d70 = 2131624121;

  public static final int mta_color_6f6d71 = 2131624122;

  public static final int mta_color_706d75 = 2131624123;

  public static final int mta_color_706f70 = 2131624124;

  public static final int mta_color_736f75 = 2131624125;

  public static final int mta_color_7825f5 = 2131624126;

  public static final int mta_color_7a747e = 2131624127;

  public static final int mta_color_7a7e81 = 2131624128;

  public static final int mta_color_818083 = 2131624129;

  public static final int mta_color_828282 = 2131624130;

  public static final int mta_color_82dedf = 2131624131;

  public static final int mta_color_88868c = 2131624132;

  public static final int mta_color_893cff = 2131624133;

  public static final int mta_color_8a3cff = 2131624134;

  public static final int mta_color_8a3cff_80 = 2131624135;

  public static final int mta_color_8a3cff_90 = 2131624136;

  /**
   * mta_color_8a3dff differs from mta_color_8a3cff by one character and has a different value,
   * 2131624137 against 2131624134. A typo between them compiles and silently selects the other
   * entry.
   */
  public static final int mta_color_8a3dff = 2131624137;

  public static final int mta_color_8f8c92 = 2131624138;

  public static final int mta_color_8f8f95 = 2131624139;

  public static final int mta_color_8f969d = 2131624140;

  public static final int mta_color_909090 = 2131624141;

  public static final int mta_color_919191 = 2131624142;

  public static final int mta_color_9c5aff = 2131624143;

  public static final int mta_color_9d9ca3 = 2131624144;

  public static final int mta_color_b9b8bf = 2131624145;

  public static final int mta_color_bcbbbc = 2131624146;

  public static final int mta_color_bf99ed = 2131624147;

  public static final int mta_color_c02946 = 2131624148;

  public static final int mta_color_c1c0c2 = 2131624149;

  public static final int mta_color_c7c7c7 = 2131624150;

  public static final int mta_color_cccccc = 2131624151;

  public static final int mta_color_ccccd4 = 2131624152;

  public static final int mta_color_ccd0d4 = 2131624153;

  public static final int mta_color_d3d2d4 = 2131624154;

  public static final int mta_color_dd2117 = 2131624155;

  public static final int mta_color_f2f2f2 = 2131624156;

  public static final int mta_color_f53d5a = 2131624157;

  public static final int mta_color_ff3b30 = 2131624158;

  public static final int mta_color_ff53d9 = 2131624159;

  public static final int mta_color_ff61a7 = 2131624160;

  public static final int mta_color_ff61a7_80 = 2131624161;

  public static final int mta_color_ff64a7 = 2131624162;

  public static final int mta_color_ff64a7_80 = 2131624163;

  public static final int mta_color_ff7f3f = 2131624164;

  public static final int mta_color_ffa2b7 = 2131624165;

  public static final int mta_color_ffa37a = 2131624166;

  /**
   * Picks up at 2131624167, right after the mta_color_ run ends at 2131624166. The plain mta_
   * names from here to mta_white_95 continue that sequence.
   */
  public static final int mta_common_background = 2131624167;

  public static final int mta_dark_black_cor = 2131624168;

  public static final int mta_dark_black_cor_90 = 2131624169;

  public static final int mta_divider = 2131624170;

  public static final int mta_inhibitory_input = 2131624171;

  public static final int mta_list_item_press = 2131624172;

  public static final int mta_main_bg = 2131624173;

  public static final int mta_material_delete_bottom_bg_a = 2131624174;

  public static final int mta_material_delete_bottom_bg_b = 2131624175;

  public static final int mta_material_text_tip = 2131624176;

  public static final int mta_pink = 2131624177;

  public static final int mta_primary_color = 2131624178;

  public static final int mta_primary_color_50 = 2131624179;

  public static final int mta_primary_color_80 = 2131624180;

  public static final int mta_setting_text_on = 2131624181;

  public static final int mta_space_bg = 2131624182;

  /**
   * mta_text sits in the upper run at 2131624272, far from mta_text_222222 at 2131624183. A shared
   * prefix does not mean nearby values.
   */
  public static final int mta_text = 2131624272;

  public static final int mta_text_222222 = 2131624183;

  /**
   * mta_text_9d9ca3 (2131624184) and mta_color_9d9ca3 (2131624144) share a suffix but are distinct
   * constants with different values. Callers must use the exact name they mean.
   */
  public static final int mta_text_9d9ca3 = 2131624184;

  public static final int mta_text_primary = 2131624185;

  public static final int mta_text_secondary = 2131624186;

  public static final int mta_text_secondary_50 = 2131624187;

  public static final int mta_text_third = 2131624188;

  public static final int mta_tip_color = 2131624189;

  public static final int mta_transparent = 2131624190;

  public static final int mta_unable_color = 2131624191;

  public static final int mta_white = 2131624192;

  public static final int mta_white_30 = 2131624193;

  public static final int mta_white_40 = 2131624194;

  public static final int mta_white_50 = 2131624195;

  public static final int mta_white_60 = 2131624196;

  public static final int mta_white_80 = 2131624197;

  public static final int mta_white_95 = 2131624198;

  /**
   * The primary and secondary text pairs fill 2131624199 to 2131624212 consecutively, each _dark
   * value one below its _light partner.
   */
  public static final int primary_dark_material_dark = 2131624199;

  public static final int primary_dark_material_light = 2131624200;

  public static final int primary_material_dark = 2131624201;

  public static final int primary_material_light = 2131624202;

  public static final int primary_text_default_material_dark = 2131624203;

  public static final int primary_text_default_material_light = 2131624204;

  public static final int primary_text_disabled_material_dark = 2131624205;

  public static final int primary_text_disabled_material_light = 2131624206;

  public static final int ripple_material_dark = 2131624207;

  public static final int ripple_material_light = 2131624208;

  public static final int secondary_text_default_material_dark = 2131624209;

  public static final int secondary_text_default_material_light = 2131624210;

  public static final int secondary_text_disabled_material_dark = 2131624211;

  public static final int secondary_text_disabled_material_light = 2131624212;

  public static final int switch_thumb_disabled_material_dark = 2131624217;

  public static final int switch_thumb_disabled_material_light = 2131624218;

  /**
   * switch_thumb_material_dark and _light (2131624276 and 2131624277) belong to the upper run,
   * while the other switch_thumb pairs around them use 2131624217 to 2131624220.
   */
  public static final int switch_thumb_material_dark = 2131624276;

  public static final int switch_thumb_material_light = 2131624277;

  public static final int switch_thumb_normal_material_dark = 2131624219;

  /**
   * The last name in text order, but not the largest value; the largest is
   * switch_thumb_material_light at 2131624277.
   */
  public static final int switch_thumb_normal_material_light = 2131624220;
}

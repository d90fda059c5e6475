/*
 * Holds a flat table of named int constants and nothing else, so there is no state that changes,
 * no behaviour and no required call order. Each field is public static final with a literal
 * initializer, which makes it a compile-time constant: javac copies the number into every class
 * that reads it, so a changed value only reaches callers once they are recompiled. Because they
 * are constants, the fields can also serve as switch case labels. Fields are sorted by name in
 * case-sensitive character order, not by value. That is why capitalized Facebook comes first and
 * sina_error_10 precedes sina_error_2.
 */
package unnamed;

/**
 * Declared final with only static fields, so it cannot be subclassed and no instance carries any
 * data; callers read the constants through the class name.
 */
public final class StringIds2
{
  /**
   * Facebook sorts ahead of every other field because uppercase 'F' has a lower character code
   * than any lowercase letter. Its value 2131165768 belongs to neither neighbouring run, so its
   * position here says nothing about its number.
   */
  public static final int Facebook = 2131165768;
  /**
   * The abc_ fields take 2131165184 through 2131165202, one value per name in name order: 19 names
   * for 19 values. status_bar_notification_info_overflow, far below, holds the next value
   * 2131165203, so reading the file top to bottom is not reading the values in order. 2131165184
   * is also the smallest value in the class.
   */
  public static final int abc_action_bar_home_description = 2131165184;
  public static final int abc_action_bar_home_description_format = 2131165185;
  public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
  public static final int abc_action_bar_up_description = 2131165187;
  public static final int abc_action_menu_overflow_description = 2131165188;
  public static final int abc_action_mode_done = 2131165189;
  public static final int abc_activity_chooser_view_see_all = 2131165190;
  public static final int abc_activitychooserview_choose_application = 2131165191;
  public static final int abc_capital_off = 2131165192;
  public static final int abc_capital_on = 2131165193;
  public static final int abc_search_hint = 2131165194;
  public static final int abc_searchview_description_clear = 2131165195;
  public static final int abc_searchview_description_query = 2131165196;
  public static final int abc_searchview_description_search = 2131165197;
  public static final int abc_searchview_description_submit = 2131165198;
  public static final int abc_searchview_description_voice = 2131165199;
  public static final int abc_shareactionprovider_share_with = 2131165200;
  public static final int abc_shareactionprovider_share_with_application = 2131165201;
  public static final int abc_toolbar_collapse_description = 2131165202;
  /**
   * app_name at 2131165299 lies above the whole com_facebook_ run that follows it by name, which
   * starts at 2131165216. Reordering or inserting names in this file must therefore never be used
   * to infer or renumber values.
   */
  public static final int app_name = 2131165299;
  /**
   * The com_facebook_ values climb by one from 2131165216 to 2131165241, except for six names held
   * apart: like_button_liked and like_button_not_liked, network_error, request_canceled and
   * request_sended, and tooltip_default. Skipping those six, the remaining 26 names cover the 26
   * values exactly.
   */
  public static final int com_facebook_choose_friends = 2131165216;
  public static final int com_facebook_dialogloginactivity_ok_button = 2131165217;
  public static final int com_facebook_image_download_unknown_error = 2131165218;
  public static final int com_facebook_internet_permission_error_message = 2131165219;
  public static final int com_facebook_internet_permission_error_title = 2131165220;
  /**
   * The two like_button values, 2131165799 and 2131165800, are adjacent like their names. One
   * above them, 2131165801, is com_facebook_tooltip_default, so a value plus one is not a reliable
   * way to reach a related field; each ID has to be read from its own name.
   */
  public static final int com_facebook_like_button_liked = 2131165799;
  public static final int com_facebook_like_button_not_liked = 2131165800;
  public static final int com_facebook_loading = 2131165221;
  public static final int com_facebook_loginview_cancel_action = 2131165222;
  public static final int com_facebook_loginview_log_in_button = 2131165223;
  public static final int com_facebook_loginview_log_out_action = 2131165224;
  public static final int com_facebook_loginview_log_out_button = 2131165225;
  public static final int com_facebook_loginview_logged_in_as = 2131165226;
  public static final int com_facebook_loginview_logged_in_using_facebook = 2131165227;
  public static final int com_facebook_logo_content_description = 2131165228;
  public static final int com_facebook_nearby = 2131165229;
  /**
   * network_error at 2131165763 sits directly below the request_canceled and request_sended pair
   * at 2131165764 and 2131165765. In value these three form their own short run, even though other
   * names separate them in this listing.
   */
  public static final int com_facebook_network_error = 2131165763;
  public static final int com_facebook_picker_done_button_text = 2131165230;
  public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131165231;
  public static final int com_facebook_placepicker_subtitle_format = 2131165232;
  public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131165233;
  public static final int com_facebook_request_canceled = 2131165764;
  public static final int com_facebook_request_sended = 2131165765;
  public static final int com_facebook_requesterror_password_changed = 2131165234;
  public static final int com_facebook_requesterror_permissions = 2131165235;
  public static final int com_facebook_requesterror_reconnect = 2131165236;
  public static final int com_facebook_requesterror_relogin = 2131165237;
  public static final int com_facebook_requesterror_web_login = 2131165238;
  public static final int com_facebook_tooltip_default = 2131165801;
  public static final int com_facebook_usersettingsfragment_log_in_button = 2131165239;
  public static final int com_facebook_usersettingsfragment_logged_in = 2131165240;
  public static final int com_facebook_usersettingsfragment_not_logged_in = 2131165241;
  /**
   * edit (2131165350) and info_error_please_login_again (2131165851) stand alone in value, with no
   * neighbour in the file one above or one below.
   */
  public static final int edit = 2131165350;
  public static final int info_error_please_login_again = 2131165851;
  /**
   * The six login_ and logout_ fields run from 2131165246 to 2131165251 in name order.
   * share_cancel, much further down by name, continues straight on at 2131165252.
   */
  public static final int login_again = 2131165246;
  public static final int login_cancel = 2131165247;
  public static final int login_fail = 2131165248;
  public static final int login_first = 2131165249;
  public static final int login_success = 2131165250;
  public static final int logout_success = 2131165251;
  /**
   * media_lock_type_tips at 2131165856 is one below 2131165857, where the separated mta_ values
   * begin.
   */
  public static final int media_lock_type_tips = 2131165856;
  /**
   * The mta_ block runs from 2131165426 (mta_account_exception) to 2131165590 (mta_zhengshiban),
   * one value per name. Seven names are the exception: dialog_message_demo, dialog_title_demo,
   * facebook, nick_name_not_empty, sign_limit_140_demo, uninstall_sina and uninstall_wechat, which
   * hold 2131165857 to 2131165863. The 172 mta_ names minus those 7 leaves 165, exactly the count
   * of values from 426 to 590.
   */
  public static final int mta_account_exception = 2131165426;
  public static final int mta_account_form_error = 2131165427;
  public static final int mta_account_had_registed = 2131165428;
  public static final int mta_account_registered = 2131165429;
  public static final int mta_alert_nickname_exist = 2131165430;
  public static final int mta_alert_will_send_verify_code = 2131165431;
  public static final int mta_alert_wrong_veiryfy_code = 2131165432;
  public static final int mta_app_name = 2131165433;
  public static final int mta_area = 2131165434;
  public static final int mta_back = 2131165435;
  public static final int mta_bind = 2131165436;
  public static final int mta_bind_phone_num = 2131165437;
  public static final int mta_bind_success = 2131165438;
  public static final int mta_birthday = 2131165439;
  public static final int mta_cancel = 2131165440;
  public static final int mta_captcha = 2131165441;
  public static final int mta_ceshiban = 2131165442;
  public static final int mta_change_phone = 2131165443;
  public static final int mta_check_phone = 2131165444;
  public static final int mta_china_phone = 2131165445;
  public static final int mta_choose_mobile_code = 2131165446;
  public static final int mta_choose_mobile_code_empty_tip = 2131165447;
  public static final int mta_complete_try = 2131165448;
  public static final int mta_confirm = 2131165449;
  public static final int mta_confirm_input_password = 2131165450;
  public static final int mta_confirm_password = 2131165451;
  public static final int mta_confirm_phone_number = 2131165452;
  public static final int mta_country = 2131165453;
  public static final int mta_default_autograph_self = 2131165454;
  /**
   * The two demo fields take none of the run's numbers: mta_edit_autograph resumes at 2131165455,
   * one above mta_default_autograph_self at 2131165454.
   */
  public static final int mta_dialog_message_demo = 2131165857;
  public static final int mta_dialog_title_demo = 2131165858;
  public static final int mta_edit_autograph = 2131165455;
  public static final int mta_edit_nickname = 2131165456;
  public static final int mta_edit_user_info = 2131165457;
  public static final int mta_email = 2131165458;
  public static final int mta_email_login = 2131165459;
  public static final int mta_endtime_unlimited = 2131165460;
  public static final int mta_error_crop_avatar = 2131165461;
  public static final int mta_error_data_illegal = 2131165462;
  public static final int mta_error_network = 2131165463;
  public static final int mta_error_network_please_check = 2131165464;
  public static final int mta_error_server_exception = 2131165465;
  public static final int mta_exist_account = 2131165466;
  /**
   * mta_facebook (2131165859) sits by name between mta_exist_account at 2131165466 and mta_female
   * at 2131165467. Those two stay consecutive, confirming that the separated names were numbered
   * apart from the run.
   */
  public static final int mta_facebook = 2131165859;
  public static final int mta_female = 2131165467;
  public static final int mta_forget_password = 2131165468;
  public static final int mta_get_verify_code = 2131165469;
  public static final int mta_give_up_info_tips = 2131165470;
  public static final int mta_gongceban = 2131165471;
  public static final int mta_has_bind_other_account = 2131165472;
  public static final int mta_has_not_account = 2131165473;
  public static final int mta_have_sent_msg = 2131165474;
  public static final int mta_hint_input_captcha = 2131165475;
  public static final int mta_hint_input_eamil = 2131165476;
  public static final int mta_hint_input_email_number = 2131165477;
  public static final int mta_hint_input_forgot_phone_number = 2131165478;
  public static final int mta_hint_input_new_phone_number = 2131165479;
  public static final int mta_hint_input_nickname = 2131165480;
  public static final int mta_hint_input_password = 2131165481;
  public static final int mta_hint_input_phone_number = 2131165482;
  public static final int mta_hint_input_phone_password = 2131165483;
  public static final int mta_hint_login_captcha = 2131165484;
  public static final int mta_home_makeup_miji = 2131165485;
  public static final int mta_is_save_info = 2131165486;
  public static final int mta_loading = 2131165487;
  public static final int mta_loadingpic = 2131165488;
  public static final int mta_location = 2131165489;
  public static final int mta_login = 2131165490;
  public static final int mta_login_by_meitu = 2131165491;
  public static final int mta_login_by_weixin = 2131165492;
  public static final int mta_login_immediately = 2131165493;
  public static final int mta_login_makeup = 2131165494;
  public static final int mta_login_meitu_account = 2131165495;
  public static final int mta_login_now_download_more = 2131165496;
  public static final int mta_login_quick = 2131165497;
  public static final int mta_login_success = 2131165498;
  public static final int mta_login_with_phone = 2131165499;
  public static final int mta_login_with_plat = 2131165500;
  public static final int mta_login_with_webchat = 2131165501;
  public static final int mta_logout = 2131165502;
  public static final int mta_logout_tips = 2131165503;
  public static final int mta_makeup_unsave_tip = 2131165504;
  public static final int mta_male = 2131165505;
  public static final int mta_material_delete_tip = 2131165506;
  public static final int mta_material_download_login_tip = 2131165507;
  public static final int mta_modify = 2131165508;
  public static final int mta_modify_header = 2131165509;
  public static final int mta_my_account = 2131165510;
  public static final int mta_my_meitu_account = 2131165511;
  public static final int mta_need_permission_of_sd_card_and_camera = 2131165512;
  public static final int mta_net_connect_fail_and_retry = 2131165513;
  public static final int mta_new_phone_number = 2131165514;
  public static final int mta_next_step = 2131165515;
  /**
   * mta_nick_name_not_empty sorts before mta_nickname because '_' (code 95) precedes 'n' (code
   * 110) in the comparison. It is one of the separated names, at 2131165860.
   */
  public static final int mta_nick_name_not_empty = 2131165860;
  public static final int mta_nickname = 2131165516;
  public static final int mta_nickname_form_error = 2131165517;
  public static final int mta_nickname_null_tip = 2131165518;
  public static final int mta_no_support_connect = 2131165519;
  public static final int mta_no_this_account = 2131165520;
  public static final int mta_not_have_account = 2131165521;
  public static final int mta_now_login = 2131165522;
  public static final int mta_oauth_fail = 2131165523;
  public static final int mta_ok = 2131165524;
  public static final int mta_option = 2131165525;
  public static final int mta_password = 2131165526;
  public static final int mta_password_form_error = 2131165527;
  public static final int mta_password_inconformity = 2131165528;
  public static final int mta_password_too_long = 2131165529;
  public static final int mta_password_too_simple = 2131165530;
  public static final int mta_perfect_infomation = 2131165531;
  public static final int mta_personal_info_updated = 2131165532;
  public static final int mta_phone_form_error = 2131165533;
  public static final int mta_phone_number = 2131165534;
  public static final int mta_phone_number_login = 2131165535;
  public static final int mta_phone_unsurpport_url = 2131165536;
  public static final int mta_pic_save_at = 2131165537;
  public static final int mta_pic_save_pop = 2131165538;
  public static final int mta_picture_read_fail = 2131165539;
  public static final int mta_please_set_legal_date = 2131165540;
  public static final int mta_processing = 2131165541;
  public static final int mta_prompt = 2131165542;
  public static final int mta_qq_account = 2131165543;
  public static final int mta_register = 2131165544;
  public static final int mta_register_meitu_account = 2131165545;
  public static final int mta_register_now = 2131165546;
  public static final int mta_register_page_one = 2131165547;
  public static final int mta_register_page_three = 2131165548;
  public static final int mta_register_page_two = 2131165549;
  public static final int mta_register_to_agree = 2131165550;
  public static final int mta_request_error = 2131165551;
  public static final int mta_request_error_unknown = 2131165552;
  public static final int mta_resend = 2131165553;
  public static final int mta_reset_password = 2131165554;
  public static final int mta_save = 2131165555;
  public static final int mta_save_photo_to_ablum = 2131165556;
  public static final int mta_sdcard_unable = 2131165557;
  public static final int mta_second = 2131165558;
  public static final int mta_select_from_album = 2131165559;
  public static final int mta_selected = 2131165560;
  public static final int mta_server_exception = 2131165561;
  public static final int mta_server_unresponse = 2131165562;
  public static final int mta_set = 2131165563;
  public static final int mta_set_account = 2131165564;
  public static final int mta_setting_password = 2131165565;
  public static final int mta_sex = 2131165566;
  public static final int mta_share_fail_and_retry = 2131165567;
  public static final int mta_share_instagram_bigger = 2131165568;
  public static final int mta_share_instagram_smaller = 2131165569;
  /**
   * mta_sign_limit_140_demo precedes mta_sign_limit_140_length since 'd' comes before 'l'. Only
   * the second follows the run at 2131165570; the first holds 2131165861.
   */
  public static final int mta_sign_limit_140_demo = 2131165861;
  public static final int mta_sign_limit_140_length = 2131165570;
  public static final int mta_sina_weibo = 2131165571;
  public static final int mta_sina_weibo_short = 2131165572;
  public static final int mta_storage_unable = 2131165573;
  public static final int mta_sure = 2131165574;
  public static final int mta_take_photo = 2131165575;
  public static final int mta_title_search_hint = 2131165576;
  public static final int mta_token_invalid_tip = 2131165577;
  public static final int mta_unbind = 2131165578;
  public static final int mta_unbind_platform_tip = 2131165579;
  public static final int mta_unedit_nickname = 2131165580;
  public static final int mta_unfound_file = 2131165581;
  /**
   * mta_uninstall_sina and mta_uninstall_wechat (2131165862, 2131165863) are separated values. The
   * longer mta_uninstall_wechat_detail keeps its place in the run at 2131165582, one above
   * mta_unfound_file.
   */
  public static final int mta_uninstall_sina = 2131165862;
  public static final int mta_uninstall_wechat = 2131165863;
  public static final int mta_uninstall_wechat_detail = 2131165582;
  public static final int mta_user_agreement = 2131165583;
  public static final int mta_user_center = 2131165584;
  public static final int mta_user_center_login_tip = 2131165585;
  public static final int mta_user_infomation = 2131165586;
  public static final int mta_waiting = 2131165587;
  public static final int mta_web_title = 2131165588;
  public static final int mta_wechat = 2131165589;
  public static final int mta_zhengshiban = 2131165590;
  /**
   * promt_draft at 2131165865 is a lone value, two above the last separated mta_ field.
   */
  public static final int promt_draft = 2131165865;
  public static final int save_share_topic_mark = 2131165648;
  public static final int set_cover = 2131165669;
  /**
   * The share_ names mix three value groups. Twelve names hold 2131165252 to 2131165263,
   * continuing the login_ run. share and share_hint hold 2131165677 and 2131165678. The other 51
   * names, from share2 through sharing, fill 2131165870 to 2131165920 one by one.
   */
  public static final int share = 2131165677;
  /**
   * share2 follows share because a shorter prefix sorts first. It comes before share_auth_deny
   * because '2' (code 50) precedes '_' (code 95).
   */
  public static final int share2 = 2131165870;
  public static final int share_auth_deny = 2131165871;
  /**
   * share_cancel at 2131165252 is the first of the twelve lower share_ values interleaved through
   * this block. The last of them is share_uninstalled_weixin at 2131165263.
   */
  public static final int share_cancel = 2131165252;
  public static final int share_common_online_text = 2131165872;
  public static final int share_copy_url = 2131165873;
  public static final int share_dialog_button_repost_video = 2131165874;
  public static final int share_dialog_hit_text = 2131165875;
  public static final int share_error_appid_nofound = 2131165876;
  public static final int share_error_connect = 2131165253;
  public static final int share_error_connect_server_timeout = 2131165254;
  public static final int share_error_loadPic = 2131165255;
  public static final int share_error_params = 2131165256;
  public static final int share_error_properties = 2131165877;
  public static final int share_error_unknow = 2131165257;
  public static final int share_facebook = 2131165878;
  public static final int share_facebook_success = 2131165879;
  public static final int share_fail = 2131165258;
  public static final int share_fail_so_save = 2131165880;
  public static final int share_faild = 2131165881;
  public static final int share_fragment_cancel = 2131165882;
  public static final int share_fragment_del_mv = 2131165883;
  public static final int share_fragment_del_my_repost_video = 2131165884;
  /**
   * share_hint at 2131165678 is one above share at 2131165677, though more than twenty names
   * separate them here.
   */
  public static final int share_hint = 2131165678;
  public static final int share_homepage_catpion = 2131165885;
  public static final int share_image_file_not_exsist = 2131165886;
  public static final int share_instagram = 2131165887;
  public static final int share_live_to_meipai = 2131165888;
  public static final int share_loadpic_failed = 2131165889;
  public static final int share_max_length = 2131165890;
  public static final int share_more_operations = 2131165891;
  public static final int share_myhomepage_caption = 2131165892;
  public static final int share_myvideo_offline_qzone = 2131165893;
  public static final int share_myvideo_offline_sina = 2131165894;
  public static final int share_noinstallinstagram = 2131165895;
  public static final int share_noinstallqq = 2131165896;
  public static final int share_noinstallweichat = 2131165897;
  public static final int share_othervideo_qzone = 2131165898;
  public static final int share_othervideo_sina = 2131165899;
  public static final int share_pic = 2131165900;
  /**
   * share_processing at 2131165259 belongs to the lower group. Its neighbours share_pic
   * (2131165900) and share_qq (2131165901) stay consecutive around it.
   */
  public static final int share_processing = 2131165259;
  public static final int share_qq = 2131165901;
  public static final int share_qzone = 2131165902;
  public static final int share_qzone_success = 2131165903;
  public static final int share_replay_to_meipai = 2131165904;
  public static final int share_right_now = 2131165905;
  public static final int share_sending = 2131165260;
  public static final int share_sina_success = 2131165906;
  public static final int share_sina_weibo = 2131165907;
  public static final int share_success = 2131165261;
  public static final int share_text2much = 2131165908;
  public static final int share_to_meipai = 2131165909;
  public static final int share_to_platform = 2131165910;
  public static final int share_to_with_dots = 2131165911;
  public static final int share_to_without_dots = 2131165912;
  public static final int share_uninstall_facebook = 2131165913;
  public static final int share_uninstalled_instagram = 2131165262;
  public static final int share_uninstalled_qq = 2131165914;
  public static final int share_uninstalled_weixin = 2131165263;
  public static final int share_user_to_with_dots = 2131165915;
  public static final int share_video_url_not_exists = 2131165916;
  public static final int share_weixin_friend_relations = 2131165917;
  public static final int share_weixin_friends = 2131165918;
  public static final int share_with_other_platforms = 2131165919;
  /**
   * sharing ends the upper share run at 2131165920, and sina_error_1 continues at 2131165921, so
   * numbering passes straight from one prefix to the next.
   */
  public static final int sharing = 2131165920;
  /**
   * The sina_error_ fields hold 2131165921 to 2131165981 in string order of their names, not
   * numeric order of their suffixes. sina_error_2 is 2131165932, eleven above sina_error_1,
   * because the ten names _10 to _19 sort between them. An error number therefore cannot be turned
   * into a field by adding it to sina_error_1's value; it has to be matched by name.
   */
  public static final int sina_error_1 = 2131165921;
  public static final int sina_error_10 = 2131165922;
  public static final int sina_error_11 = 2131165923;
  public static final int sina_error_12 = 2131165924;
  public static final int sina_error_13 = 2131165925;
  public static final int sina_error_14 = 2131165926;
  public static final int sina_error_15 = 2131165927;
  public static final int sina_error_16 = 2131165928;
  public static final int sina_error_17 = 2131165929;
  public static final int sina_error_18 = 2131165930;
  public static final int sina_error_19 = 2131165931;
  /**
   * Here the suffix 2 lands after _19 and before _20. The same pattern puts sina_error_3 at
   * 2131165943 and sina_error_4 at 2131165954.
   */
  public static final int sina_error_2 = 2131165932;
  public static final int sina_error_20 = 2131165933;
  public static final int sina_error_21 = 2131165934;
  public static final int sina_error_22 = 2131165935;
  public static final int sina_error_23 = 2131165936;
  public static final int sina_error_24 = 2131165937;
  public static final int sina_error_25 = 2131165938;
  public static final int sina_error_26 = 2131165939;
  public static final int sina_error_27 = 2131165940;
  public static final int sina_error_28 = 2131165941;
  public static final int sina_error_29 = 2131165942;
  public static final int sina_error_3 = 2131165943;
  public static final int sina_error_30 = 2131165944;
  public static final int sina_error_31 = 2131165945;
  public static final int sina_error_32 = 2131165946;
  public static final int sina_error_33 = 2131165947;
  public static final int sina_error_34 = 2131165948;
  public static final int sina_error_35 = 2131165949;
  public static final int sina_error_36 = 2131165950;
  public static final int sina_error_37 = 2131165951;
  public static final int sina_error_38 = 2131165952;
  public static final int sina_error_39 = 2131165953;
  public static final int sina_error_4 = 2131165954;
  public static final int sina_error_40 = 2131165955;
  public static final int sina_error_41 = 2131165956;
  public static final int sina_error_42 = 2131165957;
  public static final int sina_error_43 = 2131165958;
  public static final int sina_error_44 = 2131165959;
  public static final int sina_error_45 = 2131165960;
  public static final int sina_error_46 = 2131165961;
  public static final int sina_error_47 = 2131165962;
  public static final int sina_error_48 = 2131165963;
  public static final int sina_error_49 = 2131165964;
  public static final int sina_error_5 = 2131165965;
  public static final int sina_error_50 = 2131165966;
  public static final int sina_error_51 = 2131165967;
  public static final int sina_error_52 = 2131165968;
  public static final int sina_error_53 = 2131165969;
  public static final int sina_error_54 = 2131165970;
  public static final int sina_error_55 = 2131165971;
  public static final int sina_error_56 = 2131165972;
  public static final int sina_error_58 = 2131165973;
  public static final int sina_error_59 = 2131165974;
  public static final int sina_error_6 = 2131165975;
  public static final int sina_error_60 = 2131165976;
  public static final int sina_error_61 = 2131165977;
  public static final int sina_error_62 = 2131165978;
  public static final int sina_error_7 = 2131165979;
  public static final int sina_error_8 = 2131165980;
  /**
   * sina_error_9 closes the run at 2131165981: 61 names, 61 consecutive values.
   */
  public static final int sina_error_9 = 2131165981;
  /**
   * The sns_ fields interleave two value ranges. authorize_need and repeat_same_msg_tips hold
   * 2131165766 and 2131165767, while loadWebPage, both loginFailed names and waitamoment hold
   * 2131165264 to 2131165267. In the comparison, the capital W in sns_loadWebPage sorts before
   * lowercase letters.
   */
  public static final int sns_authorize_need = 2131165766;
  public static final int sns_loadWebPage = 2131165264;
  public static final int sns_loginFailed_checkNetwork = 2131165265;
  public static final int sns_loginFailed_tryAgain = 2131165266;
  public static final int sns_repeat_same_msg_tips = 2131165767;
  public static final int sns_waitamoment = 2131165267;
  public static final int status_bar_notification_info_overflow = 2131165203;
  /**
   * sync_2 at 2131165698 is a lone value between runs.
   */
  public static final int sync_2 = 2131165698;
  /**
   * The tencent_error_ fields fill 2131165986 to 2131166011, 26 names with one value each, in the
   * same string order as the sina_error_ group. So tencent_error_2 is 2131165997, eleven above
   * tencent_error_1, and tencent_error_3 is 2131166005.
   */
  public static final int tencent_error_1 = 2131165986;
  public static final int tencent_error_10 = 2131165987;
  public static final int tencent_error_11 = 2131165988;
  public static final int tencent_error_12 = 2131165989;
  public static final int tencent_error_13 = 2131165990;
  public static final int tencent_error_14 = 2131165991;
  public static final int tencent_error_15 = 2131165992;
  public static final int tencent_error_16 = 2131165993;
  public static final int tencent_error_17 = 2131165994;
  public static final int tencent_error_18 = 2131165995;
  public static final int tencent_error_19 = 2131165996;
  public static final int tencent_error_2 = 2131165997;
  public static final int tencent_error_20 = 2131165998;
  public static final int tencent_error_21 = 2131165999;
  /**
   * tencent_error_22 at 2131166000 is simply the next value after tencent_error_21 at 2131165999;
   * only the decimal digits roll over.
   */
  public static final int tencent_error_22 = 2131166000;
  public static final int tencent_error_23 = 2131166001;
  public static final int tencent_error_24 = 2131166002;
  public static final int tencent_error_25 = 2131166003;
  public static final int tencent_error_26 = 2131166004;
  public static final int tencent_error_3 = 2131166005;
  public static final int tencent_error_4 = 2131166006;
  public static final int tencent_error_5 = 2131166007;
  public static final int tencent_error_6 = 2131166008;
  public static final int tencent_error_7 = 2131166009;
  public static final int tencent_error_8 = 2131166010;
  public static final int tencent_error_9 = 2131166011;
  /**
   * topic_hint1, topic_hint2, un_install_sina and the five weibosdk_demo_ names form one run from
   * 2131166015 to 2131166022 across three prefixes. upload_failed sits among them by name but
   * holds 2131165724, outside the run.
   */
  public static final int topic_hint1 = 2131166015;
  public static final int topic_hint2 = 2131166016;
  public static final int un_install_sina = 2131166017;
  public static final int upload_failed = 2131165724;
  public static final int weibosdk_demo_logout_failed = 2131166018;
  public static final int weibosdk_demo_logout_success = 2131166019;
  public static final int weibosdk_demo_toast_auth_canceled = 2131166020;
  public static final int weibosdk_demo_toast_auth_failed = 2131166021;
  /**
   * weibosdk_demo_toast_auth_success holds 2131166022, the largest value in the class. Every field
   * here lies between 2131165184 and this number.
   */
  public static final int weibosdk_demo_toast_auth_success = 2131166022;
  /**
   * weixin_errcode_deny at 2131165268 precedes the weixin_error_ names because 'c' sorts before
   * 'o'. Its value is one below weixin_error_1, so the 22 weixin names form a single run.
   */
  public static final int weixin_errcode_deny = 2131165268;
  /**
   * The weixin_error_ fields hold 2131165269 to 2131165289 in string order. weixin_error_2 is
   * 2131165280, eleven above weixin_error_1, because _10 to _19 come between. The three-name gap
   * pattern places weixin_error_3 at 2131165283.
   */
  public static final int weixin_error_1 = 2131165269;
  public static final int weixin_error_10 = 2131165270;
  public static final int weixin_error_11 = 2131165271;
  public static final int weixin_error_12 = 2131165272;
  public static final int weixin_error_13 = 2131165273;
  public static final int weixin_error_14 = 2131165274;
  public static final int weixin_error_15 = 2131165275;
  public static final int weixin_error_16 = 2131165276;
  public static final int weixin_error_17 = 2131165277;
  public static final int weixin_error_18 = 2131165278;
  public static final int weixin_error_19 = 2131165279;
  public static final int weixin_error_2 = 2131165280;
  public static final int weixin_error_20 = 2131165281;
  public static final int weixin_error_21 = 2131165282;
  public static final int weixin_error_3 = 2131165283;
  public static final int weixin_error_4 = 2131165284;
  public static final int weixin_error_5 = 2131165285;
  public static final int weixin_error_6 = 2131165286;
  public static final int weixin_error_7 = 2131165287;
  public static final int weixin_error_8 = 2131165288;
  /**
   * weixin_error_9 is last by name and ends the weixin run at 2131165289, one above
   * weixin_error_8. It is not the largest value in the class, which confirms again that the file's
   * order is by name alone.
   */
  public static final int weixin_error_9 = 2131165289;
}

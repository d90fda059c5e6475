package unnamed;

/**
 * View ids of the account screens and dialogs, as ids of the generated resource table.
 */
public final class IdRes {

  public static final int avatar_ll = R.id.avatar_ll;

  public static final int iv_big_avatar = R.id.iv_big_avatar;

  public static final int mta_bind_phone_captcha_et = R.id.mta_bind_phone_captcha_et;

  public static final int mta_bind_phone_captcha_iv = R.id.mta_bind_phone_captcha_iv;

  public static final int mta_bind_phone_country_code_tv = R.id.mta_bind_phone_country_code_tv;

  public static final int mta_bind_phone_float_alert_tv = R.id.mta_bind_phone_float_alert_tv;

  public static final int mta_bind_phone_ll_captcha = R.id.mta_bind_phone_ll_captcha;

  public static final int mta_bind_phone_next_tv = R.id.mta_bind_phone_next_tv;

  public static final int mta_bind_phone_password_clear_ib = R.id.mta_bind_phone_password_clear_ib;

  public static final int mta_bind_phone_password_et = R.id.mta_bind_phone_password_et;

  public static final int mta_bind_phone_password_lyt = R.id.mta_bind_phone_password_lyt;

  public static final int mta_bind_phone_phone_captcha_btn = R.id.mta_bind_phone_phone_captcha_btn;

  public static final int mta_bind_phone_phone_num_clear_ib = R.id.mta_bind_phone_phone_num_clear_ib;

  public static final int mta_bind_phone_phone_num_et = R.id.mta_bind_phone_phone_num_et;

  public static final int mta_bind_phone_picture_captcha_et = R.id.mta_bind_phone_picture_captcha_et;

  public static final int mta_bottom_bar = R.id.mta_bottom_bar;

  public static final int mta_bottom_sheet_choices_ll = R.id.mta_bottom_sheet_choices_ll;

  public static final int mta_bottom_sheet_outer_ll = R.id.mta_bottom_sheet_outer_ll;

  public static final int mta_change_phone_captcha_btn = R.id.mta_change_phone_captcha_btn;

  public static final int mta_change_phone_captcha_et = R.id.mta_change_phone_captcha_et;

  public static final int mta_change_phone_country_code_tv = R.id.mta_change_phone_country_code_tv;

  public static final int mta_change_phone_edit_captcha = R.id.mta_change_phone_edit_captcha;

  public static final int mta_change_phone_float_alert_tv = R.id.mta_change_phone_float_alert_tv;

  public static final int mta_change_phone_iv_captcha = R.id.mta_change_phone_iv_captcha;

  public static final int mta_change_phone_ll_captcha = R.id.mta_change_phone_ll_captcha;

  public static final int mta_change_phone_next_tv = R.id.mta_change_phone_next_tv;

  public static final int mta_change_phone_password_clear_ib = R.id.mta_change_phone_password_clear_ib;

  public static final int mta_change_phone_password_et = R.id.mta_change_phone_password_et;

  public static final int mta_change_phone_phone_num_clear_ib = R.id.mta_change_phone_phone_num_clear_ib;

  public static final int mta_change_phone_phone_num_et = R.id.mta_change_phone_phone_num_et;

  public static final int mta_change_phone_toolbar = R.id.mta_change_phone_toolbar;

  public static final int mta_check_phone_bottom_bar = R.id.mta_check_phone_bottom_bar;

  public static final int mta_check_phone_edit_captcha = R.id.mta_check_phone_edit_captcha;

  public static final int mta_check_phone_tv_count_down = R.id.mta_check_phone_tv_count_down;

  public static final int mta_check_phone_tv_float_alert = R.id.mta_check_phone_tv_float_alert;

  public static final int mta_check_phone_tv_next_step = R.id.mta_check_phone_tv_next_step;

  public static final int mta_check_phone_tv_phone = R.id.mta_check_phone_tv_phone;

  public static final int mta_city_select_lv = R.id.mta_city_select_lv;

  public static final int mta_content_frame = R.id.mta_content_frame;

  public static final int mta_dialog_alert_cancel_btn = R.id.mta_dialog_alert_cancel_btn;

  public static final int mta_dialog_alert_confirm_btn = R.id.mta_dialog_alert_confirm_btn;

  public static final int mta_dialog_alert_msg_tv = R.id.mta_dialog_alert_msg_tv;

  public static final int mta_dialog_alert_title_tv = R.id.mta_dialog_alert_title_tv;

  public static final int mta_ivw_arrow = R.id.mta_ivw_arrow;

  public static final int mta_line = R.id.mta_line;

  public static final int mta_ll_area_item = R.id.mta_ll_area_item;

  public static final int mta_phone_code_tv_mobile_code = R.id.mta_phone_code_tv_mobile_code;

  public static final int mta_phone_code_tv_mobile_code_group_name = R.id.mta_phone_code_tv_mobile_code_group_name;

  public static final int mta_phone_code_tv_mobile_name = R.id.mta_phone_code_tv_mobile_name;

  public static final int mta_phone_code_view_divide = R.id.mta_phone_code_view_divide;

  public static final int mta_top_bar = R.id.mta_top_bar;

  public static final int mta_tv_dialog_content = R.id.mta_tv_dialog_content;

  public static final int mta_tvw_item_title = R.id.mta_tvw_item_title;

  public static final int mta_user_info_autograph_rl = R.id.mta_user_info_autograph_rl;

  public static final int mta_user_info_autograph_tv = R.id.mta_user_info_autograph_tv;

  public static final int mta_user_info_cet_nickname = R.id.mta_user_info_cet_nickname;

  public static final int mta_user_info_cet_nickname_clear_btn = R.id.mta_user_info_cet_nickname_clear_btn;

  public static final int mta_user_info_icon_iv = R.id.mta_user_info_icon_iv;

  public static final int mta_user_info_ll_modify_head = R.id.mta_user_info_ll_modify_head;

  public static final int mta_user_info_rbtn_female = R.id.mta_user_info_rbtn_female;

  public static final int mta_user_info_rbtn_male = R.id.mta_user_info_rbtn_male;

  public static final int mta_user_info_rg_sex = R.id.mta_user_info_rg_sex;

  public static final int mta_user_info_rlayout_birthday = R.id.mta_user_info_rlayout_birthday;

  public static final int mta_user_info_rlayout_location = R.id.mta_user_info_rlayout_location;

  public static final int mta_user_info_rlayout_nickname = R.id.mta_user_info_rlayout_nickname;

  public static final int mta_user_info_toolbar = R.id.mta_user_info_toolbar;

  public static final int mta_user_info_tv_birthday = R.id.mta_user_info_tv_birthday;

  public static final int mta_user_info_tv_location = R.id.mta_user_info_tv_location;

  public static final int mta_web_view = R.id.mta_web_view;
}

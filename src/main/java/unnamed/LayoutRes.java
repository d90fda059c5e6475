package unnamed;

/**
 * Layouts of the account screens and dialogs, as ids of the generated resource table.
 */
public final class LayoutRes {

  public static final int mta_account_choose_city = R.layout.mta_account_choose_city;

  public static final int mta_activity_big_avatar = R.layout.mta_activity_big_avatar;

  public static final int mta_activity_web = R.layout.mta_activity_web;

  public static final int mta_bind_phone_activity = R.layout.mta_bind_phone_activity;

  public static final int mta_change_phone_activity = R.layout.mta_change_phone_activity;

  public static final int mta_check_phone_activity = R.layout.mta_check_phone_activity;

  public static final int mta_city_select = R.layout.mta_city_select;

  public static final int mta_city_select_city_item = R.layout.mta_city_select_city_item;

  public static final int mta_custom_dialog_alert = R.layout.mta_custom_dialog_alert;

  public static final int mta_dialog_bottom_sheet = R.layout.mta_dialog_bottom_sheet;

  public static final int mta_dialog_progress = R.layout.mta_dialog_progress;

  public static final int mta_dialog_progress_view = R.layout.mta_dialog_progress_view;

  public static final int mta_mobile_code_child_item = R.layout.mta_mobile_code_child_item;

  public static final int mta_mobile_code_group_item = R.layout.mta_mobile_code_group_item;

  public static final int mta_user_info_activity = R.layout.mta_user_info_activity;
}

package unnamed;

/**
 * View ids of the date picker dialog, as ids of the generated resource table.
 */
public final class RId {

  public static final int mta_btn_select_date_cancel = R.id.mta_btn_select_date_cancel;

  public static final int mta_btn_select_date_submit = R.id.mta_btn_select_date_submit;

  public static final int mta_day = R.id.mta_day;

  public static final int mta_month = R.id.mta_month;

  public static final int mta_tv_select_date_title = R.id.mta_tv_select_date_title;

  public static final int mta_year = R.id.mta_year;
}

package unnamed;

/**
 * Dialog, window animation and text styles of the account dialogs, as ids of the generated resource table.
 */
public final class StyleRes {

  public static final int mta_bottom_sheet_item_text = R.style.mta_bottom_sheet_item_text;

  public static final int mta_bottom_sheet_item_text_accent = R.style.mta_bottom_sheet_item_text_accent;

  public static final int mta_custom_dialog = R.style.mta_custom_dialog;

  public static final int mta_popup_bottom = R.style.mta_popup_bottom;

  public static final int mta_progress_dialog = R.style.mta_progress_dialog;

  public static final int mta_update_dialog = R.style.mta_update_dialog;
}

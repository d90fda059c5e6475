package unnamed;

/**
 * Layout of the date picker dialog, as an id of the generated resource table.
 */
public final class RLayout {

  public static final int mta_dialog_select_date = R.layout.mta_dialog_select_date;
}

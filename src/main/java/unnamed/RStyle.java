package unnamed;

/**
 * Style of the date picker dialog, as an id of the generated resource table.
 */
public final class RStyle {

  public static final int mta_custom_dialog = R.style.mta_custom_dialog;
}

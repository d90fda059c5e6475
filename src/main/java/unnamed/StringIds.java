/*
 * Re-exports six R.string ids under this class, copying R's fields rather than holding literal
 * numbers as the color and dimension tables do.
 */
package unnamed;

public final class StringIds {

  public static final int mta_sure = R.string.mta_sure;

  public static final int mta_bind = R.string.mta_bind;

  public static final int mta_bind_success = R.string.mta_bind_success;

  public static final int mta_have_sent_msg = R.string.mta_have_sent_msg;

  public static final int mta_oauth_fail = R.string.mta_oauth_fail;

  public static final int mta_server_exception = R.string.mta_server_exception;
}

/*
 * Named int constants. lib_sns_progress_dialog is set in the static block, and
 * mta_user_account_activity copies R.layout's value.
 */
package unnamed;

public  final  class LayoutIds
{

    public static final int lib_sns_progress_dialog;
    public static final int webview_content = 2130968812;
    public static final int mta_user_account_activity = R.layout.mta_user_account_activity;

    public LayoutIds()
    {
    }

    static 
    {
        lib_sns_progress_dialog = 2130968748;
    }
}

package unnamed;

/**
 * Layout ids must match the generated resource table.
 */
public  final  class LayoutIds
{

    public static final int lib_sns_progress_dialog;
    public static final int webview_content = 2130968812;

    public LayoutIds()
    {
    }

    static 
    {
        lib_sns_progress_dialog = 2130968748;
    }
}

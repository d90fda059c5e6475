/*
 * Three named int constants. txt_progress alone is assigned in the static block, so it is not a
 * compile-time constant.
 */
package unnamed;

public  final  class ProgressIds
{

    public static final int progeress = 2131755585;
    public static final int sns_webview = 2131755847;
    public static final int txt_progress;

    public ProgressIds()
    {
    }

    static
    {
        txt_progress = 2131755586;
    }
}

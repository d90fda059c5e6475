package unnamed;

/**
 * Resource ids of the web view, as ids of the generated resource table.
 */
public final class WebViewR {

  public static final class string {

    public static final int meitu_webview_pic_save_at = R.string.meitu_webview_pic_save_at;

    public static final int meitu_webview_pic_save_pop = R.string.meitu_webview_pic_save_pop;
  }
}

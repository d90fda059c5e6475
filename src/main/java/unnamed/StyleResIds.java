/*
 * Int ids under style names; sns_progressdialog, set in the static block, is no compile-time
 * constant.
 */
package unnamed;

public final class StyleResIds {
	public static final int sns_progressdialog;
	public static final int sns_theme = 0x7f0a021e;
	public static final int sns_translucent = 0x7f0a021f;
	public static final int sns_webview = 0x7f0a0220;

	static {
		sns_progressdialog = 0x7f0a021d;
	}

}

/*
 * Adds title, desc, link, thumb, shareType, extra and pageUrl to the base task; type 2012.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 网页分享任务
 */
public class WebPageShareTask extends BaseSnsTask {

	public String title;

	public String desc;

	public String link;

	public Bitmap thumb;

	public int shareType;

	public String extra;

	public String pageUrl;

	@Override
	public int getType() {
		return 2012;
	}
}

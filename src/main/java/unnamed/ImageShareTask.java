/*
 * Adds title, desc, imageUrl and a Bitmap thumb to the base task; type 2011.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 图片分享任务
 */
public class ImageShareTask extends BaseSnsTask {

	public String title;

	public String desc;

	public String imageUrl;

	public Bitmap thumb;

	@Override
	public int getType() {
		return 2011;
	}
}

/*
 * Adds image compression settings, lossless PNG at quality 100 by default, which image request
 * subclasses inherit and may overwrite.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 *  <p>
 *      COM:基于图片请求的基础参数配置
 *  </p>
 */
public abstract class BaseImageRequest extends ShareContent{

	/**
	 * 压缩格式
	 * 
	 */
	public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

	/**
	 * 压缩质量,0-100,100代表原始质量
	 * 
	 */
	public int quality = 100;

	protected BaseImageRequest() {}

}

package unnamed;

import android.graphics.Bitmap;

/**
 * <pre>
 *   图片分享参数
 * </pre>
 */
public class WeixinImageRequest extends ShareContent{

    /**
     * Webpage link.
     */
    public String webpageUrl;

    /**
     * Title.
     */
    public String title;

    /**
     * Description.
     */
    public String description;

    /**
     * Whether a thumbnail is sent: thumbnail, or else one loaded from imagePath.
     */
    public boolean withThumbnail = false;

    /**
     * Thumbnail bitmap.
     */
    public Bitmap thumbnail;

    /**
     * True sends to the timeline, false (the default) to a chat.
     */
    public boolean toTimeline = false;

    /**
     * 图片文件网络地址
     */
    public String imageUrl;

    /**
     * 缩略图地址
     */
    public String thumbPath;

    /**
     * 本地图片地址
     */
    public String imagePath;

    /**
     * Bitmap图片
     */
    public Bitmap bitmap;

    /**
     * 是否检查微信参数,默认是true 检查
     */
    public boolean checkArgs = true;

    /**
     * 是否压缩图片
     */
    public boolean compressImage = false;

    /**
     *  是否将图片缩小到缩略图大小
     */
    public boolean scaleToThumb = true;

    /**
     * Action code 3003 for image shares.
     */
    @Override
    public int getType() {
        return 3003;
    }
}

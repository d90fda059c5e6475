/*
 * A VideoListModel page of video models with lastId and count, adding nothing to its parent.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.VideoListModel;

import java.util.List;

public class VideoFeedPage extends VideoListModel {
    public VideoFeedPage(List<VideoModel> models, long lastId, int count) {
        super(models, lastId, count);
    }
}

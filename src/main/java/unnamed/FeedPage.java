package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.VideoListModel;

import java.util.List;

/**
 * Page of the followed users' video feed.
 */
public class FeedPage extends VideoListModel {
    public FeedPage(List<VideoModel> models, long lastId, int count) {
        super(models, lastId, count);
    }
}

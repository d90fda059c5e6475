package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.VideoListModel;

import java.util.List;

/**
 * Video page of the videos one user has liked, tagged with the user id.
 */
public class PraiseChangedEvent extends VideoListModel {
    public long userId;

    public PraiseChangedEvent(long userId, List<VideoModel> list, long lastId, int count) {
        super(list, lastId, count);
        this.userId = userId;
    }
}

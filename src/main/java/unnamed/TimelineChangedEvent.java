package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.VideoListModel;

import java.util.List;

/**
 * Video page of one user's own timeline, tagged with the user id.
 */
public class TimelineChangedEvent extends VideoListModel {
    public long userId;

    public TimelineChangedEvent(long userId, List<VideoModel> list, long lastId, int count) {
        super(list, lastId, count);
        this.userId = userId;
    }
}

package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.VideoListModel;

import java.util.List;

/**
 * Video page of one topic's timeline, tagged with the topic id.
 */
public class TopicPage extends VideoListModel {
    public long topicId;

    public TopicPage(long topicId, List<VideoModel> list, long lastId, int count) {
        super(list, lastId, count);
        this.topicId = topicId;
    }
}

/*
 * A VideoListModel page of videos that also carries a public, mutable videoId. The list,
 * latestTime and chosenCount go straight to the superclass.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.VideoListModel;

import java.util.List;

public class CommentEvent2 extends VideoListModel {

    public long videoId;

    public CommentEvent2(long videoId, List<VideoModel> list, long latestTime, int chosenCount) {
        super(list, latestTime, chosenCount);
        this.videoId = videoId;
    }
}

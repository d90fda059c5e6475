/*
 * A VideoListModel page that also carries a public, mutable videoTime alongside list, latestTime
 * and chosenCount.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.VideoListModel;

import java.util.List;

public class VideoListWithTimeModel extends VideoListModel {

    public long videoTime;

    public VideoListWithTimeModel(long videoTime, List<VideoModel> list, long latestTime, int chosenCount) {
        super(list, latestTime, chosenCount);
        this.videoTime = videoTime;
    }
}

/*
 * A VideoListModel page carrying a videoId. The field is final, so unlike the similar list models
 * it cannot change after construction.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.VideoListModel;

import java.util.List;

public class VideoListWithFinalIdModel extends VideoListModel {
    public final long videoId;

    public VideoListWithFinalIdModel(long videoId, List<VideoModel> list, long latestTime, int chosenCount) {
        super(list, latestTime, chosenCount);
        this.videoId = videoId;
    }
}

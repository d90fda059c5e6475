/*
 * A VideoListModel page that also carries a public, mutable long offset alongside list, latestTime
 * and chosenCount.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.VideoListModel;

import java.util.List;

public class VideoListWithOffsetModel extends VideoListModel {

    public long offset;

    public VideoListWithOffsetModel(long offset, List<VideoModel> list, long latestTime, int chosenCount) {
        super(list, latestTime, chosenCount);
        this.offset = offset;
    }
}

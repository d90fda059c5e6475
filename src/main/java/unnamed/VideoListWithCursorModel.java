/*
 * A VideoListModel page that also carries a public, mutable long cursor alongside list, latestTime
 * and chosenCount.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.VideoListModel;

import java.util.List;

public class VideoListWithCursorModel extends VideoListModel {

    public long cursor;

    public VideoListWithCursorModel(long cursor, List<VideoModel> list, long latestTime, int chosenCount) {
        super(list, latestTime, chosenCount);
        this.cursor = cursor;
    }

}

/*
 * A VideoListModel page that adds nothing. The list, latestTime and chosenCount go straight to the
 * superclass.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.model.list.VideoListModel;

import java.util.List;

public class VideoListPageModel extends VideoListModel {


    public VideoListPageModel(List<VideoModel> list, long latestTime, int chosenCount) {
        super(list, latestTime, chosenCount);
    }
}

package unnamed;

import com.renvozo.zhi.beauty.model.TagModel;

import java.util.List;

/**
 * The tag list came from the server, or the picked tags changed: the tag picker and its grids show it again.
 */
public class TagsRefreshEvent {
    public final List<TagModel> tags;

    public TagsRefreshEvent(List<TagModel> tags) {
        this.tags = tags;
    }
}

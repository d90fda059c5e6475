/*
 * Extends CommentListModel with the id of the comment the page belongs to, and passes the models,
 * lastId and count to the parent.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.CommentModel;
import com.renvozo.zhi.beauty.model.list.CommentListModel;

import java.util.List;

public class CommentPage extends CommentListModel {
    public long commentId;

    public CommentPage(long commentId, List<CommentModel> models, long lastId, int count) {
        super(models, lastId, count);
        this.commentId = commentId;
    }
}

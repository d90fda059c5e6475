/*
 * Extends MessageListModel with a final conversation id, and forwards the message models, lastId
 * and count to the parent constructor.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.MessageModel;
import com.renvozo.zhi.beauty.model.list.MessageListModel;

import java.util.List;

public class MessagePage extends MessageListModel {
    public final long conversationId;

    public MessagePage(long conversationId, List<MessageModel> models, long lastId, int count) {
        super(models, lastId, count);
        this.conversationId = conversationId;
    }
}

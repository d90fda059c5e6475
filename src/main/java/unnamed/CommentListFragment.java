/*
 * Shows the comment message list. Creating it clears the "comment" unread count, and each load
 * runs the base class's load first and then requests one page of type-2 messages for the given
 * user hash.
 */
package unnamed;

import android.os.Bundle;

/**
 * 评论列表。
 */
public class CommentListFragment extends BaseMessageListFragment<CommentViewHolder2> {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestManager.getInstance().clearUnread("comment");
    }

    @Override
    protected void load(long userIdHash, int page, boolean moveToTop) {
        super.load(userIdHash, page, moveToTop);

        RequestManager.getInstance().getMessagesType2(userIdHash, page);
    }

    @Override
    protected int getEmptyLayoutRes() {
        return R.layout.comment_message_empty;
    }

    @Override
    protected String getFeedKey() {
        return "/message/get_list.json";
    }

    @Override
    protected ListAdapter createAdapter() {
        return new CommentMessageAdapter(this);
    }

    /**
     * Matches the type number used by getMessagesType2 in load.
     */
    @Override
    public int getMessageType() {
        return 2;
    }

}

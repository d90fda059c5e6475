/*
 * Lists follower messages, which are type 3. Creating the fragment clears the "follower" unread
 * count. Each load runs the base step and then requests the page through getMessagesType3.
 */
package unnamed;

import android.os.Bundle;

public class FollowerMessageFragment extends BaseMessageListFragment<FollowerViewHolder> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestManager.getInstance().clearUnread("follower");
    }

    @Override
    protected void load(long maxId, int page, boolean next) {
        // The base load runs first, then the request for this message type is issued.
        super.load(maxId, page, next);
        RequestManager.getInstance().getMessagesType3(maxId, page);
    }

    @Override
    protected int getEmptyLayoutRes() {
        return R.layout.empty_message_follower;
    }

    @Override
    protected String getFeedKey() {
        // This feed key is shared with the praise and system message lists, which return different
        // values from getMessageType.
        return "/message/get_list.json";
    }

    @Override
    protected ListAdapter createAdapter() {
        return new FollowerMessageAdapter(this);
    }

    @Override
    public int getMessageType() {
        return 3;
    }
}

/*
 * Lists praise messages, which are type 1. Creating the fragment clears the "praise" unread count.
 * Each load runs the base step and then requests the page through getMessagesType1.
 */
package unnamed;

import android.os.Bundle;

public class PraiseMessageFragment extends BaseMessageListFragment<PraiseViewHolder> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestManager.getInstance().clearUnread("praise");
    }

    @Override
    protected void load(long maxId, int page, boolean next) {
        super.load(maxId, page, next);
        RequestManager.getInstance().getMessagesType1(maxId, page);
    }

    @Override
    protected int getEmptyLayoutRes() {
        return R.layout.empty_message_praise;
    }

    @Override
    protected String getFeedKey() {
        return "/message/get_list.json";
    }

    @Override
    public int getMessageType() {
        return 1;
    }

    @Override
    protected ListAdapter createAdapter() {
        return new PraiseMessageAdapter(this);
    }
}

/*
 * Lists system messages, which are type 4. Creating the fragment clears the "system" unread count.
 * Each load runs the base step and then requests the page through getMessagesType4.
 */
package unnamed;

import android.os.Bundle;

public class SystemMessageFragment extends BaseMessageListFragment<SystemViewHolder> {
    /**
     * Read by SystemItemClickListener to choose whether a failing scheme is caught.
     */
    static final boolean debugEnabled = DebugConfig.debug;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestManager.getInstance().clearUnread("system");
    }

    @Override
    protected void load(long maxId, int page, boolean next) {
        super.load(maxId, page, next);
        RequestManager.getInstance().getMessagesType4(maxId, page);
    }

    @Override
    protected int getEmptyLayoutRes() {
        return R.layout.empty_message_system;
    }

    @Override
    protected String getFeedKey() {
        return "/message/get_list.json";
    }

    @Override
    protected ListAdapter createAdapter() {
        return new SystemMessageAdapter(this);
    }

    @Override
    public int getMessageType() {
        return 4;
    }
}

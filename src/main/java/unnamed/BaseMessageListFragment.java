/*
 * Base for recycler-view message lists that each show one message type; list changes arrive as
 * EventBus events on the main thread and are filtered by the subclass's getMessageType(). A sticky
 * MessagePage is pruned of sender-less entries and handed to handleLoadResult, a LongFlagPair
 * removes one message by id, and an IntFlagPair empties the whole list. A long press opens a
 * confirm dialog whose delete button only sends a delete request; rows are taken out of the list
 * only by the LongFlagPair handler.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvozo.zhi.beauty.model.MessageModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseMessageListFragment<K extends ParcelableViewHolder<MessageModel>> extends BaseRecyclerViewFragment<MessageModel, K> implements View.OnLongClickListener, MessageTab {
    public BaseMessageListFragment() {
        eventBusEnabled = true;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(MessagePage page) {
        // Pages for other types return before the sticky event is removed, so it stays available
        // to the fragment of the matching type.
        if (page.conversationId != getMessageType()) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(MessagePage.class);

        // Pruning runs before handleLoadResult so dropped entries never reach the list.
        removeInvalidMessages(page);
        handleLoadResult(page);
        refreshOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(LongFlagPair pair) {
        // Nothing to remove before any page has loaded.
        if (!pair.selected || model.list == null) {
            return;
        }

        int index = indexOfId(pair.id);

        if (index == -1) {
            return;
        }

        model.list.remove(index);
        adapter.notifyItemRemoved(index);

        refreshOptionsMenu();
        updateEmptyState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(IntFlagPair pair) {
        if (pair.position != getMessageType()) {
            return;
        }

        if (!pair.selected || model.list == null || model.list.size() == 0) {
            return;
        }

        // The count is taken before clear(); e.g. 12 items notify a removed range starting at 0
        // with length 12.
        int count = model.list.size();

        model.list.clear();
        adapter.notifyItemRangeRemoved(0, count);

        setEmptyDataTipVisible2(true);
        refreshOptionsMenu();
        updateEmptyState(true);
    }

    public abstract int getMessageType();

    @Override
    public String getConfirmMessage() {
        return getString(R.string.clear_messages_confirm);
    }

    @Override
    public boolean onLongClick(View view) {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setPositiveButton(R.string.action_delete, new MessageDeleteClickListener(this, view));
        builder.setNegativeButton(R.string.cancel, new MessageCancelClickListener(this));
        builder.setTitle(R.string.delete_confirmation_title);
        builder.show();
        return true;
    }

    // drops messages without a sender, except for message type 4
    private void removeInvalidMessages(MessagePage page) {
        if (getMessageType() == 4) {
            return;
        }

        if (page == null || page.list == null || page.list.size() == 0) {
            return;
        }

        // Stepping i back after a removal rechecks the element that shifted into slot i; e.g. [a,
        // x, y, b] with x and y sender-less leaves [a, b].
        for (int i = 0; i < page.list.size(); i += 1) {
            MessageModel message = page.list.get(i);

            // A sender id of 0 counts as missing, like a null sender.
            if (message.message_user == null || message.message_user.id == 0L) {
                page.list.remove(i);
                i -= 1;
            }
        }
    }

    public boolean isListEmpty() {
        return model == null || model.list == null || model.list.size() == 0;
    }

    private void refreshOptionsMenu() {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}

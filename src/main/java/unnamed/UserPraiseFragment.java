/*
 * Lists the videos praised by the user whose id is in the extra_id argument. load() sends a
 * praise-timeline request for that id. Results come back as a sticky PraiseChangedEvent on the
 * main thread and go to handleLoadResult only when the user id matches. onResume drops videos that
 * are no longer praised before the base resume runs. The empty view shows another-user text unless
 * the signed-in user owns the page.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.VideoModel;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPraiseFragment extends BaseVideoListFragment {
    public UserPraiseFragment() {
    }

    @Override
    protected int getEmptyLayoutRes() {
        return R.layout.empty_user_praise;
    }

    @Override
    protected void onEmptyViewCreated(View view) {
        UserModel user = UserManager.getUser();
        // A null signed-in user counts as viewing someone else's page.
        if (user == null || user.user_id != getArguments().getLong("extra_id")) {
            ((TextView) view.findViewById(R.id.message_text_view)).setText(R.string.empty_message_other_user_tab2_user);
        }
    }

    @Override
    protected String getFeedKey() {
        return "/feed/praise_timeline.json";
    }

    @Override
    protected void load(long cursor, int max_count, boolean refresh) {
        super.load(cursor, max_count, refresh);
        // The base load runs before the request is sent for this user's id.
        RequestManager.getInstance().getPraiseTimeline(getArguments().getLong("extra_id"), cursor, max_count);
    }

    @Override
    public void onResume() {
        if (model != null) {
            if (model.list != null && model.list.size() != 0) {
                // The iterator's remove is what allows items to be deleted while walking the list.
                Iterator<VideoModel> iterator = model.list.iterator();
                while (iterator.hasNext()) {
                    VideoModel videoModel = iterator.next();

                    // A video is dropped when is_praised is 0, or when it has counts and its
                    // praise count is 0. Because && binds tighter than ||, a null count alone
                    // never drops an item.
                    if (videoModel.is_praised == 0 || videoModel.count != null && videoModel.count.praise == 0) {
                        iterator.remove();
                    }
                }
            }
        }
        // Pruning runs first, so the base resume sees the trimmed list.
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(PraiseChangedEvent event) {
        if (getArguments().getLong("extra_id") == event.userId) {
            // Removing the sticky event after a match keeps it from being delivered again when a
            // subscriber registers later.
            EventBus.getDefault().removeStickyEvent(PraiseChangedEvent.class);
            handleLoadResult(event);
        }
    }
}

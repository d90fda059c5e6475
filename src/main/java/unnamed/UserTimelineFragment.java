/*
 * Lists the videos published by the user in extra_id and keeps that list and the shown video count
 * current. onCreate reads the id and the starting count from the arguments before the base
 * onCreate runs. load() requests pages for the id, and results come back as a sticky
 * TimelineChangedEvent filtered by user id. Deletion events lower the count, update the title and
 * refresh UserActivity, while user-info events reset the count. The empty view keeps its
 * create-video and topic-preview actions only for a famous signed-in user viewing their own
 * timeline outside UserActivity.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.renvozo.zhi.beauty.app.me.activity.UserPublishedVideoActivity;
import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;
import com.renvozo.zhi.beauty.model.CommonConfigModel;
import com.renvozo.zhi.beauty.model.UserModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserTimelineFragment extends VideoListFragment {
    private static final boolean DEBUG11 = DebugConfig.debug;
    /**
     * The shown video count comes from the arguments, later from user info, and is lowered on
     * deletions. It drives the title and decides whether to reload.
     */
    private int videoCount;
    private long userId;
    /**
     * Set from the sticky config event and read by OpenTopicPreviewListener.
     */
    String topicPreviewUrl;

    public UserTimelineFragment() {
        // Loading is on by default; onCreate turns it off when no user id is given.
        autoLoad = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        userId = getArguments().getLong("extra_id");
        // An id of 0 finishes the activity and turns auto loading off, but onCreate still
        // completes.
        if (userId == 0) {
            getActivity().finish();
            autoLoad = false;
        }
        try {
            // extra_text carries the count as a string; when it is missing, "0" is parsed. A parse
            // failure is caught and leaves videoCount at its previous value, which is 0 on first
            // creation.
            videoCount = Integer.parseInt(getArguments().getString("extra_text", "0"));
        } catch (Exception e) {
            if (DEBUG11) {
                e.printStackTrace();
            }
        }
        // The arguments are read before the base onCreate, so userId and autoLoad are set by the
        // time base setup runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getEmptyLayoutRes() {
        return R.layout.empty_user_timeline;
    }

    @Override
    protected void onEmptyViewCreated(View view) {
        UserModel user = UserManager.getUser();
        View createVideoView = view.findViewById(R.id.empty_create_video_view);
        View topicPreviewView = view.findViewById(R.id.empty_topic_preview_view);
        // A null signed-in user or a different id is treated as another user's page: another
        // message is shown and both actions are hidden.
        if (user == null || user.user_id != userId) {
            ((TextView) view.findViewById(R.id.message_text_view)).setText(R.string.empty_message_other_user_timeline);
            createVideoView.setVisibility(View.GONE);
            topicPreviewView.setVisibility(View.GONE);
        } else {
            // Inside UserActivity, the actions are hidden even for the owner.
            if (getActivity() instanceof UserActivity) {
                createVideoView.setVisibility(View.GONE);
                topicPreviewView.setVisibility(View.GONE);
            } else {
                // Only famous owners keep the two actions visible, and they get click handlers.
                if (user.is_famous == 1) {
                    createVideoView.setOnClickListener(new CreateVideoClickListener(this));
                    topicPreviewView.setOnClickListener(new OpenTopicPreviewListener(this));
                } else {
                    createVideoView.setVisibility(View.GONE);
                    topicPreviewView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected String getFeedKey() {
        return "/feed/user_timeline.json";
    }

    @Override
    protected void load(long cursor, int max_count, boolean refresh) {
        super.load(cursor, max_count, refresh);
        RequestManager.getInstance().getUserTimeline(userId, cursor, max_count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(CommonConfigModel commonConfigModel) {
        topicPreviewUrl = commonConfigModel.topic_preview_url;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(TimelineChangedEvent event) {
        // Events for other users are left sticky for their own fragments.
        if (userId == event.userId) {
            EventBus.getDefault().removeStickyEvent(TimelineChangedEvent.class);
            handleLoadResult(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(PlaySignEvent event) {
        if (onVideoDeleted(event)) {
            --videoCount;
            updateTitle(videoCount);
            refreshUserActivity();

            // Reloads the first page when the count still exceeds the loaded items and fewer than
            // 20 are loaded. For example, a count of 25 with 19 loaded reloads, but a count of 19
            // with 19 loaded does not.
            if (videoCount > model.list.size() && model.list.size() < 20) {
                loadFirstPage();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UserInfoEvent event) {
        if (event.user != null && event.user.count != null) {
            // Replaces any locally lowered count with the user's media count.
            videoCount = event.user.count.media;
            updateTitle(videoCount);
        }
    }

    protected void updateTitle(int count) {
        FragmentActivity activity = getActivity();
        // Only UserPublishedVideoActivity gets a title; in any other activity this does nothing.
        if (activity instanceof UserPublishedVideoActivity) {
            try {
                String space = " ";
                // The title is extra_title, a space, R.string.total, the count clamped to at least
                // 0, and R.string.item. For example, a count of -1 shows 0.
                String title = activity.getIntent().getStringExtra("extra_title")
                        + space
                        + getString(R.string.total)
                        + Math.max(count, 0)
                        + getString(R.string.item);
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }
            } catch (Exception e) {
                // Any failure while building or setting the title is swallowed and printed only in
                // debug builds.
                if (DEBUG11) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void refreshUserActivity() {
        // Makes UserActivity fetch the user info again after a deletion.
        if (getActivity() instanceof UserActivity) {
            ((UserActivity) getActivity()).fetchUserInfo();
        }
    }
}

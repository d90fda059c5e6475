package com.renvozo.zhi.beauty.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.common.activity.LoginDialogActivity;
import com.renvozo.zhi.beauty.model.UserModel;

import java.util.HashSet;
import java.util.Set;

import unnamed.OnSubscribeListener;
import unnamed.RequestManager;
import unnamed.UploadState;
import unnamed.UserManager;

/**
 * Follow button for one user. It shows whether the logged-in user follows that user and a tap
 * follows or unfollows through {@link RequestManager}. The answer comes back as a sticky
 * {@link UploadState}; screens apply it with {@link #applyState} and then call {@link #refresh}.
 */
public class SubscribeButton extends TextView implements View.OnClickListener {

    /**
     * Users with a follow or unfollow request in flight. RequestManager adds the id before sending
     * and the request callbacks remove it.
     */
    public static final Set<Long> pendingRequests = new HashSet<>();

    private UserModel user;
    /**
     * Set by bind; the button is gone while the user is followed.
     */
    private boolean hideWhenFollowed;
    /**
     * The video the button sits on, set by the video rows.
     */
    private long targetId;
    private OnSubscribeListener onSubscribeListener;

    public SubscribeButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public SubscribeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public SubscribeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    /**
     * Copies the follow state of an UploadState into the user: count 1 is followed, 0 is not
     * followed and -1 leaves the user as it was.
     */
    public static void applyState(UserModel user, UploadState state) {
        if (user != null && state.count != -1) {
            user.is_friend = state.count;
        }
    }

    public SubscribeButton setOnSubscribeListener(OnSubscribeListener listener) {
        this.onSubscribeListener = listener;
        return this;
    }

    public void bind(UserModel user, boolean hideWhenFollowed) {
        this.user = user;
        this.hideWhenFollowed = hideWhenFollowed;
        refresh();
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    /**
     * Shows the bound user's follow state; the button is disabled while a request for that user
     * is in flight.
     */
    public void refresh() {
        if (user == null) {
            return;
        }
        boolean followed = user.is_friend == 1;
        setEnabled(!pendingRequests.contains(user.user_id));
        setSelected(followed);
        setText(followed ? R.string.subscription : R.string.bt_follow);
        if (hideWhenFollowed) {
            setVisibility(followed ? GONE : VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (user == null || pendingRequests.contains(user.user_id)) {
            return;
        }
        // Following needs a logged-in user; without one the login dialog opens instead.
        if (!UserManager.hasUser()) {
            LoginDialogActivity.start2(findActivity(getContext()));
            return;
        }
        if (user.is_friend == 1) {
            RequestManager.getInstance().removeFriend(user.user_id);
            if (onSubscribeListener != null) {
                onSubscribeListener.onUnsubscribe(user.user_id);
            }
        } else {
            RequestManager.getInstance().addFriend(user.user_id);
            if (onSubscribeListener != null) {
                onSubscribeListener.onSubscribe(user.user_id);
            }
        }
        refresh();
    }

    private static Activity findActivity(Context context) {
        // Rows inflated in a dialog carry a wrapper around the activity.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}

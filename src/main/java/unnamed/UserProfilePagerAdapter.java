/*
 * Builds the tab fragments of UserActivity and draws each tab's count and label. The constructor
 * adds a video timeline fragment only for users who are famous or have media, then always adds a
 * friend fragment and a follower fragment. Each one is wired to the activity as page and load
 * listener, given the user id as extra_id, and stored both in the activity and in this adapter's
 * list. updateTab reuses a CountViewHolder kept in the tab view's tag and picks the count by
 * position, using the same shouldShowCounts test. The activity must already hold a user when this
 * is constructed.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.renvozo.zhi.beauty.app.me.userinfo.UserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for the tabs of {@link UserActivity}.
 *
 */
public class UserProfilePagerAdapter extends FragmentPagerAdapter implements TabCustomizer {
    final UserActivity activity;
    /**
     * Holds two or three fragments in tab order; getItem and getCount read only this list.
     */
    private List<Fragment> fragments = new ArrayList<>(3);

    public UserProfilePagerAdapter(UserActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        // Famous users and users with videos get a video tab first.
        if (shouldShowCounts()) {
            UserActivity.setInfoFragment(this.activity, new UserTimelineFragment());
            // These casts require the activity to implement TagPageListener and FeedLoadCallback;
            // otherwise construction throws ClassCastException.
            UserActivity.getInfoFragment(this.activity).setCondition2((TagPageListener) this.activity);
            UserActivity.getInfoFragment(this.activity)
                        .setLoadListener((FeedLoadCallback) this.activity);
            // Each fragment gets its own one-entry Bundle holding the user id under extra_id.
            Bundle args = new Bundle(1);
            args.putLong("extra_id",
                         UserActivity.getUser(this.activity).user_id);
            UserActivity.getInfoFragment(this.activity).setArguments(args);
            this.fragments.add(UserActivity.getInfoFragment(this.activity));
        }

        UserActivity.setFeedFragment(this.activity, new UserFriendFragment());
        UserActivity.getFeedFragment(this.activity).setCondition2((TagPageListener) this.activity);
        UserActivity.getFeedFragment(this.activity)
                    .setLoadListener((FeedLoadCallback) this.activity);
        Bundle args = new Bundle(1);
        args.putLong("extra_id",
                     UserActivity.getUser(this.activity).user_id);
        UserActivity.getFeedFragment(this.activity).setArguments(args);
        // The friend tab is always present and sits at position 1 or 0, depending on whether the
        // video tab was added.
        this.fragments.add(UserActivity.getFeedFragment(this.activity));

        UserActivity.setVideoFragment(this.activity, new UserFollowerFragment());
        UserActivity.getVideoFragment(this.activity).setCondition2((TagPageListener) this.activity);
        UserActivity.getVideoFragment(this.activity)
                    .setLoadListener((FeedLoadCallback) this.activity);
        args = new Bundle(1);
        args.putLong("extra_id",
                     UserActivity.getUser(this.activity).user_id);
        UserActivity.getVideoFragment(this.activity).setArguments(args);
        this.fragments.add(UserActivity.getVideoFragment(this.activity));
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the video tab only when the video fragment was added; otherwise it is the
        // friend tab.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public void updateTab(View view, int position, boolean defaultActive) {
        CountViewHolder holder;
        // The holder is cached in the tag, so the views are looked up only once per tab view.
        if (view.getTag() == null) {
            holder = new CountViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CountViewHolder) view.getTag();
        }

        int count;
        // Defaults to the friend label; the branches for the other tabs replace it.
        int label = R.string.friend;
        // For example, a famous user with 5 videos, 3 friends and 8 followers gets tabs 5 video, 3
        // friend and 8 follower. A user who is not famous and has no media gets 3 friend and 8
        // follower.
        if (shouldShowCounts()) {
            if (position == 0) {
                count = UserActivity.getUser(this.activity).count.media;
                label = R.string.video;
            } else if (position == 1) {
                count = UserActivity.getUser(this.activity).count.friend;
            } else {
                count = UserActivity.getUser(this.activity).count.follower;
                label = R.string.follower;
            }
        } else {
            if (position == 0) {
                // In this branch counts may be null, which shows as 0.
                count = UserActivity.getUser(this.activity).count == null ? 0
                        : UserActivity.getUser(this.activity).count.friend;
            } else {
                count = UserActivity.getUser(this.activity).count == null ? 0
                        : UserActivity.getUser(this.activity).count.follower;
                label = R.string.follower;
            }
        }
        holder.countView.setText(String.valueOf(count));
        holder.labelView.setText(this.activity.getString(label));
        // An active tab draws its count and label in purple_4. An inactive tab draws the count in
        // black_5 and the label in black_2.
        holder.countView.setTextColor(
                this.activity.getResources().getColor(defaultActive ? R.color.purple_4
                                                                    : R.color.black_5));
        holder.labelView.setTextColor(
                this.activity.getResources().getColor(!defaultActive ? R.color.black_2
                                                                     : R.color.purple_4));
    }

    private boolean shouldShowCounts() {
        // True when is_famous is 1, or when counts exist and media is above 0. Because && binds
        // tighter than ||, the null check guards only the media test.
        if (UserActivity.getUser(this.activity).is_famous == 1 ||
            UserActivity.getUser(this.activity).count != null
            && UserActivity.getUser(this.activity).count.media > 0) {
            return true;
        }
        return false;
    }
}

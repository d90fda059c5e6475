/*
 * Row view holder for a feed video. The constructor looks up the row's views, hides the player's
 * top bar and full-screen button, and wires click and playback listeners that all share this
 * holder. bind fills the views from a VideoModel, and onClick serves the like, comment and share
 * areas. The adapter sets callback at creation and isOwnVideo at binding; both are read later by
 * the listeners and by onClick.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.videoplay.view.IJKPlayViewPlayEnd;
import com.renvozo.zhi.beauty.app.common.activity.BaseActivity;
import com.renvozo.zhi.beauty.app.common.activity.LoginDialogActivity;
import com.renvozo.zhi.beauty.app.common.activity.VideoDetailActivity;
import com.renvozo.zhi.beauty.model.VideoModel;
import com.renvozo.zhi.beauty.widget.SubscribeButton;

import org.greenrobot.eventbus.EventBus;

public class VideoHolder extends ParcelableViewHolder<VideoModel> implements View.OnClickListener {
    public IJKPlayViewPlayEnd player;
    public SimpleDraweeView cover;
    public TextView title;
    public TextView subtitle;
    public TextView durationText;
    public TextView playCountText;
    public TextView commentCountText;
    public LinearLayout bottomBar;

    public TextView userNameText;
    public TextView dateText;
    public SubscribeButton subscribeButton;
    public TextView praiseText;
    public TextView shareText;
    public View likeArea;
    public View commentArea;
    public View shareArea;

    /**
     * True when the logged-in user uploaded this item; it is passed to bindVideo and chooses the
     * share dialog type.
     */
    public boolean isOwnVideo;

    /**
     * Set by the adapter, but it can be null, so the listeners check it before each call.
     */
    public PlayCallback callback;

    public VideoHolder(View itemView) {
        super(itemView);
        player = (IJKPlayViewPlayEnd) itemView.findViewById(R.id.player);
        cover = (SimpleDraweeView) itemView.findViewById(R.id.cover);
        title = (TextView) itemView.findViewById(R.id.title);
        subtitle = (TextView) itemView.findViewById(R.id.subtitle);

        durationText = (TextView) itemView.findViewById(R.id.duration_text);
        playCountText = (TextView) itemView.findViewById(R.id.play_count_text);
        likeArea = itemView.findViewById(R.id.like_area);
        commentCountText = (TextView) itemView.findViewById(R.id.comment_count_text);
        commentArea = itemView.findViewById(R.id.comment_area);
        shareArea = itemView.findViewById(R.id.share_area);

        userNameText = (TextView) itemView.findViewById(R.id.user_name_text);
        praiseText = (TextView) itemView.findViewById(R.id.text_praise);
        shareText = (TextView) itemView.findViewById(R.id.text_share);
        bottomBar = (LinearLayout) itemView.findViewById(R.id.all_bottom_bar);
        dateText = (TextView) itemView.findViewById(R.id.text_date);

        subscribeButton = (SubscribeButton) itemView.findViewById(R.id.subscribe_button);

        player.setTopViewVisible(View.INVISIBLE); //不显示顶部栏
        player.setFullButtonVisible(View.GONE);//不显示全屏按钮

        // The three action areas share onClick, which tells them apart by identity.
        likeArea.setOnClickListener(this);
        commentArea.setOnClickListener(this);
        shareArea.setOnClickListener(this);

        itemView.findViewById(R.id.user).setOnClickListener(new UserAvatarClickListener(this));
        itemView.findViewById(R.id.text).setOnClickListener(new DetailClickListener(this));

        // VideoPlayListener, PlayStartListener and FirstPlayListener2 each hold this holder and
        // reach the adapter through callback.
        player.setPlayCallBack(new VideoPlayListener(this));

        player.setClickCallBack(new PlayStartListener(this));

        player.setFirstPlay(new FirstPlayListener2(this));
    }

    @Override
    public void onClick(View v) {
        VideoModel data = getItem();
        // When showNoNetworkToast returns true, the click only posts a VideoEvent and stops.
        if (NetworkUtil.showNoNetworkToast()) {
            EventBus.getDefault().post(new VideoEvent(data.getId()));
            return;
        }

        // The parent view's context must be an Activity, or this cast throws.
        Activity activity = (Activity) ((View) v.getParent()).getContext();
        if (v == shareArea) {
            //检测是否正在播放
            if (player.isPlaying()) {
                //还在,暂停播放
                player.pause();
            }
            // Own videos open the share dialog with type 2 and all others with type 1, keyed by
            // the item's media_id.
            Dialog dialog = ShareDialogHelper.getInstance().showDialog(activity, isOwnVideo ? 2 : 1, data.media_id);
            if (((ViewGroup) v.getParent()).getContext() instanceof BaseActivity) {
                ((BaseActivity) ((ViewGroup) v.getParent()).getContext()).dialog = dialog;
            }
            EventBus.getDefault().post(new VideoEvent(data.getId()));
        } else {
            // Like and comment need a logged-in user; without one the login dialog opens, and the
            // click ends after posting a VideoEvent.
            if (!UserManager.hasUser()) {
                LoginDialogActivity.start2(activity);
                EventBus.getDefault().post(new VideoEvent(data.getId()));
                return;
            } else if (v == likeArea) {
                // Praise is toggled on the model and then redrawn into playCountText; this event
                // carries a second argument of 0, unlike the id-only events.
                VideoCommentFragment.togglePraise(data);
                VideoCommentFragment.bindPraise(data, playCountText);
                EventBus.getDefault().post(new VideoEvent(data.getId(), 0));
            } else if (v == commentArea) {
                // Opens the same detail screen as DetailClickListener, but with an extra true
                // flag.
                VideoDetailActivity.openVideo(activity, data.getId(), false, true);
                EventBus.getDefault().post(new VideoEvent(data.getId()));
            }
        }
    }

    public void bind(VideoModel item) {
        VideoCommentFragment.bindVideo(item, title, cover, subscribeButton, praiseText, shareText, subtitle, durationText, bottomBar, dateText, userNameText, isOwnVideo);
        // subscribeButton is the only view checked for null here; when it is present, its target
        // is set to the item id.
        if (subscribeButton != null) {
            subscribeButton.setTargetId(item.getId());
        }
        VideoCommentFragment.bindPlayer(item, player);
        VideoCommentFragment.bindPraise(item, playCountText);
        commentCountText.setText(NumberFormatUtils.formatCount(item.count.comment));
    }
}

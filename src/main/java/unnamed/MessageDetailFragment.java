/*
 * Shows a single message fetched by id. load asks RequestManager for the message, and the result
 * arrives as a sticky MessageResult on the main thread. handle stores the result, refreshes the
 * base view state and fills the content views. The content container stays hidden until a result
 * with a message arrives, and a failed result with no message closes the activity.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.model.MessageModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageDetailFragment extends BaseFeedFragment {
    private static final boolean debugEnabled = DebugConfig.debug;

    private String messageId;

    private View contentLayout;
    private SimpleDraweeView coverView;
    private TextView contentView;
    private TextView timeView;

    /**
     * Holds the last result received; hasData reads it to tell whether a message is loaded.
     */
    private MessageResult detail;

    /**
     * Turns on EventBus registration and automatic loading in the base class.
     */
    public MessageDetailFragment() {
        this.eventBusEnabled = true;
        this.autoLoad = true;
    }

    @Override
    protected String getFeedKey() {
        return "/message/get.json";
    }

    @Override
    protected boolean hasData() {
        return this.detail != null && this.detail.message != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so messageId is already set for any base-class work done
        // there.
        messageId = getArguments().getString("extra_message_id");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentLayout = view.findViewById(R.id.content_container);
        coverView = (SimpleDraweeView) view.findViewById(R.id.detail_cover_view);
        contentView = (TextView) view.findViewById(R.id.detail_content_view);
        timeView = (TextView) view.findViewById(R.id.detail_time_view);

        // Stays hidden until handle receives a message.
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    protected void load(final long maxId, final int page, final boolean next) {
        super.load(maxId, page, next);
        // Only the message id is sent; maxId, page and next go only to the base load.
        RequestManager.getInstance().getMessage(messageId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(MessageResult result) {
        // Removing the sticky event stops the same result from being delivered again when the
        // fragment registers anew.
        EventBus.getDefault().removeStickyEvent(MessageResult.class);

        detail = result;
        // detail is assigned first, so hasData reflects this result by the time the view state is
        // updated.
        updateViewState();

        MessageModel model = result.message;
        if (model != null) {
            contentLayout.setVisibility(View.VISIBLE);

            // The cover is shown only when the media has a nonempty cover_pic.
            if (model.media == null || TextUtils.isEmpty(model.media.cover_pic)) {
                coverView.setVisibility(View.GONE);
            } else {
                coverView.setVisibility(View.VISIBLE);
                coverView.setImageURI(Uri.parse(model.media.cover_pic));
            }

            contentView.setText(model.content);

            // With a scheme, the view_details string is appended after a space, and the whole
            // appended text is a SchemeLinkSpan that opens the scheme.
            if (!TextUtils.isEmpty(model.scheme)) {
                contentView.setText(model.content);

                String msg = getString(R.string.view_details);
                SpannableString spannable = new SpannableString(msg);
                spannable.setSpan(new SchemeLinkSpan(this, model.scheme), 0, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                contentView.append(" ");
                contentView.append(spannable);
                // LinkMovementMethod is what lets the ClickableSpan receive taps.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            }

            timeView.setText(model.created_time);
        } else if (!result.success) {
            getActivity().finish();
        }
    }
}

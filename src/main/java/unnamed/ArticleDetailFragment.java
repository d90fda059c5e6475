package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.zhi.beauty.app.common.activity.ArticleImageListActivity;
import com.renvozo.zhi.beauty.model.UserModel;
import com.renvozo.zhi.beauty.model.VideoModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * An image-text article: its title, source and text (HTML, in a web view), then its pictures; a tap on a picture
 * opens the article's pictures at that one. The article comes from the server's media detail.
 */
public class ArticleDetailFragment extends MediaDetailFragment {

    private long mediaId;
    private VideoModel article;
    private TextView titleView, sourceView;
    private CommonWebView contentView;
    private LinearLayout imageContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaId = getArguments().getLong("extra_key_media_id");
        EventBus.getDefault().register(this);
        RequestManager.getInstance().getMedia(mediaId, getArguments().getBoolean("extra_key_source_from_home"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_detail, container, false);
        titleView = (TextView) view.findViewById(R.id.article_title);
        sourceView = (TextView) view.findViewById(R.id.article_source);
        contentView = (CommonWebView) view.findViewById(R.id.article_content);
        imageContainer = (LinearLayout) view.findViewById(R.id.article_detail_image_list_container);
        if (article != null) {
            bind();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(PlayErrorFilter event) {
        if (event.id != mediaId) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(PlayErrorFilter.class);
        if (event.video == null) {
            Toast.makeText(getActivity(), R.string.mta_request_error, Toast.LENGTH_SHORT).show();
            return;
        }
        article = event.video;
        if (getView() != null) {
            bind();
        }
    }

    @Override
    public void onActionClicked() {
        UserModel user = UserManager.getUser();
        boolean owner = article != null && user != null && user.getId() != 0 && user.getId() == article.user_id;
        MoreDialogManager.getInstance().show(getActivity(), owner ? 2 : 1, mediaId);
    }

    private void bind() {
        titleView.setText(article.title);
        sourceView.setText(article.source);
        contentView.loadDataWithBaseURL(null, article.content == null ? "" : article.content, "text/html", "utf-8",
                null);
        final ArrayList<String> urls = new ArrayList<>();
        if (article.image_list != null) {
            for (VideoModel.FeedImageListModel image : article.image_list) {
                urls.add(image.pic);
            }
        }
        imageContainer.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            final int index = i;
            SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
            imageView.setAspectRatio(4f / 3f);
            imageView.getHierarchy().setPlaceholderImage(R.drawable.ic_default_half_1to1);
            imageView.setImageURI(Uri.parse(urls.get(i)));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleImageListActivity.start(getActivity(), urls, index);
                }
            });
            imageContainer.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}

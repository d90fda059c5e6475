/*
 * Binds VideoModel entries from the fragment's model list into vertical list rows: cover, mm:ss
 * duration, author, description or tag line, and play, comment and praise counts. Description and
 * tags each hide when empty, but at least one line stays visible so rows keep the same shape. The
 * tag line is built as HTML so the separator dot can carry its own color.
 */
package unnamed;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.zhi.beauty.model.TagModel;
import com.renvozo.zhi.beauty.model.VideoModel;

import java.util.Locale;

class VideoListAdapter extends ListAdapter {
    final BaseVideoListFragment fragment;

    VideoListAdapter(BaseVideoListFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VideoItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public VideoItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_video_hot_commit_list_item, parent, false);
        return new VideoItemViewHolder(view);
    }

    public void bindHolder(VideoItemViewHolder holder, int position) {
        VideoModel model = fragment.model.list.get(position);
        holder.setItem(model);
        //封面
        if (model.cover_pic_thumb != null) {
            holder.coverView.setImageURI(Uri.parse(model.cover_pic_thumb));
        }
        // Hours are dropped: 3725 s gives 62 % 60 = 2 minutes and 5 seconds, shown as 02:05.
        holder.durationView.setText(String.format(Locale.getDefault(), "%02d:%02d",
                (model.duration / 60) % 60, model.duration % 60));
        //头像
        VideoCommentFragment.bindUser(model.user, holder.authorAvatar);

        if (!TextUtils.isEmpty(model.description)) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(model.description);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }
        String tagsText = buildTagsText(model);
        if (!TextUtils.isEmpty(tagsText)) {
            holder.tagsView.setVisibility(View.VISIBLE);
            holder.tagsView.setText(Html.fromHtml(tagsText));
        } else {
            holder.tagsView.setVisibility(View.GONE);
        }
        //描述和tag都是gone 默认显示描述
        if (holder.tagsView.getVisibility() == View.GONE && holder.descriptionView.getVisibility() == View.GONE) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            // The blank text also clears whatever a recycled row showed before.
            holder.descriptionView.setText("");
        }
        // A null count block shows 0 for all three counters.
        holder.playCountView.setText(NumberFormatUtils.formatCount(model.count != null ? model.count.play : 0));
        holder.commentCountView.setText(NumberFormatUtils.formatCount(model.count != null ? model.count.comment : 0));
        holder.praiseCountView.setText(NumberFormatUtils.formatCount(model.count != null ? model.count.praise : 0));
        applyItemMargin(holder.itemContainer, position);
    }

    /**
     * A grey middle dot placed between tag names; it only renders as colored through
     * Html.fromHtml.
     */
    private final String tagSeparator = "<font color=\"#b9b8bf\">" + "·" + "</font>";

    private String buildTagsText(VideoModel model) {
        if (model.tag == null || model.tag.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder("");
        // count includes tags with empty names, so the plural prefix can count more tags than
        // appear: [a, "", b] gives the prefix for 3 followed by a · b.
        int count = model.tag.size();
        boolean first = true;
        for (int i = 0; i < count; i++) {
            TagModel tagModel = model.tag.get(i);
            if (TextUtils.isEmpty(tagModel.tag_name)) {
                continue;
            }
            // The prefix goes before the first non-empty name only; if every name is empty nothing
            // is appended and an empty string comes back.
            if (first) {
                first = false;
                builder.append(fragment.getResources().getQuantityString(R.plurals.new_video_content_tags, count));
            } else {
                builder.append(" ").append(tagSeparator).append(" ");
            }

            builder.append(tagModel.tag_name);
        }

        return builder.toString();
    }
}

/*
 * Adapts DraftFragment's drafts list to a ListView without keeping its own copy, so every count,
 * item and id is read from fragment.drafts at call time. getView reuses row views through their
 * tag and records each new DraftViewHolder. bindViewHolder fills a row from its draft and from
 * UploadStatusManager, and DraftFragment calls it again for a single row when upload status
 * changes. notifyDataSetChanged also switches the fragment's empty view.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvozo.zhi.beauty.app.videocapture.activity.PublishVideoActivity;
import com.renvozo.zhi.beauty.model.DraftModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class DraftAdapter extends BaseAdapter {
    final DraftFragment fragment;

    DraftAdapter(DraftFragment draftFragment) {
        this.fragment = draftFragment;
    }

    /**
     * Every holder created in getView is appended here and none is removed, so the list holds one
     * entry per row view ever inflated.
     */
    public List<DraftViewHolder> viewHolders = new ArrayList<>(10);

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Relies on fragment.emptyView, which exists only after DraftFragment.onViewCreated.
        if (fragment.drafts.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return fragment.drafts.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.drafts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A position past the end gives id 0 instead of throwing, for example position 5 with 3
        // drafts. A negative position still reaches drafts.get.
        return position >= fragment.drafts.size() ? 0 : fragment.drafts.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DraftViewHolder holder;
        // A recycled row already carries its holder as its tag, so views are looked up only once
        // per inflated row.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_draft, null);
            holder = new DraftViewHolder(fragment, convertView);
            viewHolders.add(holder);
            convertView.setTag(holder);
        } else {
            holder = (DraftViewHolder) convertView.getTag();
        }
        // The draft must be set on the holder first, because bindViewHolder reads it back through
        // holder.getValue().
        holder.setValue((DraftModel) getItem(position));
        bindViewHolder(holder, position);
        return convertView;
    }

    /**
     * Holders are rebound as rows scroll, so this finds the row currently showing the draft. It
     * returns the first match, or null when no visible row shows that id.
     */
    final DraftViewHolder findViewHolder(long draftId) {
        for (DraftViewHolder vh : viewHolders) {
            if (vh.getValue().getId() == draftId) {
                return vh;
            }
        }
        return null;
    }

    void bindViewHolder(DraftViewHolder holder, int position) {
        DraftModel draft = holder.getValue();
        //显示封面
        if (!TextUtils.isEmpty(draft.coverPath)) {
            // When coverPath is empty the thumbnail is left as it is.
            PublishVideoActivity.loadCover(draft, holder.thumbnail);
        }

        holder.durationView.setText(fragment.formatDuration(draft.videoEntity.getDuration()));
        holder.dateView.setText(fragment.dateFormat.format(new Date(draft.timeStamp)));

        UploadStatus info = UploadStatusManager.getInstance().get(draft.getId());
        // A draft counts as uploading only if it has a status entry whose status is 0 or 4. A
        // missing entry means not uploading.
        boolean uploading = info != null && (info.status == 0 ||
                info.status == 4);
        if (uploading) {
            holder.overlay.setVisibility(View.GONE);
            // The upload progress value fills the placeholder in the tip string, and the progress
            // bar below shows the same value.
            holder.descriptionView.setText(fragment.getString(R.string.draft_uploading_item_tips, info.progress));
            holder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources()
                    .getDimensionPixelSize(R.dimen.draft_description_uploading_text_size));
            holder.descriptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.uploadProgress.setVisibility(View.VISIBLE);
            holder.uploadProgress.setProgress(info.progress);
        } else {
            holder.overlay.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(draft.videoDesc)) {
                holder.descriptionView.setText(draft.videoDesc);
                holder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources()
                        .getDimensionPixelSize(R.dimen.draft_description_text_size));
                holder.descriptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.descriptionView.setText(R.string.video_desc_not_filled);
                holder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources()
                        .getDimensionPixelSize(R.dimen.draft_description_uploading_text_size));
                // With no description the text uses the smaller size with an edit icon on its
                // left.
                holder.descriptionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_edit_description, 0, 0, 0);
            }
            holder.uploadProgress.setVisibility(View.GONE);
        }
        // Run last so the margin matches the row's final position in the list.
        updateItemMargin(holder.itemView, position);

    }

    /**
     * The margin changes only when exactly one of two things holds: the row is last, or its
     * measured width equals the screen width (a width of 0 counts as not full). Last and narrower
     * than the screen sets leftMargin to 0. Not last and full width sets LEFT_MARGIN. Last and
     * full width, or neither, leaves the margin unchanged.
     */
    protected void updateItemMargin(View item, int position) {
        boolean shouldChangeMargin = (position == getCount() - 1) ^ (item.getWidth() != 0 && item
                .getWidth() == ScreenUtils.screenWidth);
        if (shouldChangeMargin) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
            boolean lastColumn = position == getCount() - 1;
            params.leftMargin = lastColumn ? 0 : BaseListFragment.LEFT_MARGIN;
            item.requestLayout();
        }
    }
}

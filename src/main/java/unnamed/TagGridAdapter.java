/*
 * Feeds one page of tags into a grid of check boxes and enforces a shared limit of three selected
 * tags. Each cell keeps a TagViewHolder as its view tag. Clicks add or remove the tag in
 * AddTagActivity.selectedTags and post a SelectedTagEvent carrying the whole list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.renvozo.zhi.beauty.app.videocapture.activity.AddTagActivity;
import com.renvozo.zhi.beauty.event.SelectedTagEvent;
import com.renvozo.zhi.beauty.model.TagModel;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

class TagGridAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The same list the fragment received as its arguments; is_checked is read from these models
     * when binding.
     */
    private List<TagModel> tags;
    final TagGridFragment fragment;

    public TagGridAdapter(TagGridFragment tagGridFragment, List data) {
        fragment = tagGridFragment;
        tags = data;
    }

    public TagModel getTagAt(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return getTagAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are inflated once and then recycled. The holder and its listeners are attached
        // only on inflation, while the tag and colours are rebound on every call.
        TagViewHolder holder;
        if (convertView == null) {
            holder = new TagViewHolder(fragment);
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_tag, null);

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            holder.checkBox.setOnCheckedChangeListener(this);

            convertView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        holder.tag = getTagAt(position);

        // The colour pair changes every two grid rows. With columnCount 3, positions 0–5 take the
        // first pair, 6–11 the second, 12–17 the third and 18–20 the fourth.
        holder.checkBox.setBackgroundResource(fragment.tagColors[position / (fragment.columnCount * 2)][0]);
        holder.checkBox.setTextColor(fragment.getResources().getColorStateList(fragment.tagColors[position / (fragment.columnCount * 2)][1]));
        holder.checkBox.setText(holder.tag.tag_name);
        // Restores the stored state, since a recycled check box would otherwise still show the
        // previous tag's state.
        holder.checkBox.setChecked(holder.tag.is_checked);

        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TagViewHolder holder = (TagViewHolder) buttonView.getTag();
        holder.tag.is_checked = isChecked;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until both the shared selection list and this page's adapter exist.
        if (AddTagActivity.selectedTags == null || fragment.adapter == null) return;

        TagViewHolder holder = (TagViewHolder) v.getTag();
        TagModel item = holder.tag;

        // When a fourth tag is checked, the check box is reverted. The toast shows only once until
        // a TagGridFragment is destroyed and resets toastShown.
        if (item.is_checked) {
            if (AddTagActivity.selectedTags.size() < 3) {
                AddTagActivity.selectedTags.add(item);
                EventBus.getDefault().post(new SelectedTagEvent(AddTagActivity.selectedTags));
            } else {
                holder.checkBox.setChecked(!item.is_checked);
                if (!TagGridFragment.toastShown) {
                    TagGridFragment.toastShown = true;
                    Toast.makeText(fragment.getActivity(), R.string.toast_max_tags, Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            // Unchecking removes the tag and posts the shorter list; List.remove matches the tag
            // through equals.
            AddTagActivity.selectedTags.remove(item);
            EventBus.getDefault().post(new SelectedTagEvent(AddTagActivity.selectedTags));
        }
    }
}

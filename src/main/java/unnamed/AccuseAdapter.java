/*
 * List adapter that shows complaint reasons, each row with a selected or unselected icon chosen by
 * the model's isChecked flag. Rows are recycled through a view holder kept in the row's tag, so
 * the views are looked up only once for each inflated row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.zhi.beauty.app.common.activity.ComplainActivity;
import com.renvozo.zhi.beauty.model.AccuseModel;

import java.util.List;

public class AccuseAdapter extends BaseAdapter {
    private Context context;
    private List<AccuseModel> models;

    final ComplainActivity activity;

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    /**
     * Stores the caller's list itself, so its elements must be AccuseModel.
     */
    public AccuseAdapter(ComplainActivity activity, Context context, List models) {
        this.activity = activity;
        this.context = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    public AccuseModel getModel(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccuseViewHolder holder;
        View view;
        // A fresh row is inflated and its holder attached, while a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new AccuseViewHolder(activity);
            view = LayoutInflater.from(context).inflate(R.layout.accuse_item, null);
            holder.reasonText = (TextView) view.findViewById(R.id.accuse_item_text);
            holder.checkIcon = (ImageView) view.findViewById(R.id.accuse_item_image);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AccuseViewHolder) view.getTag();
        }
        AccuseModel model = getModel(position);
        // A null model leaves a recycled row showing its previous reason and icon.
        if (model != null) {
            holder.reasonText.setText(model.reason);
            if (model.isChecked) {
                holder.checkIcon.setImageResource(R.drawable.accuse_selected);
            } else {
                holder.checkIcon.setImageResource(R.drawable.accuse_unselected);
            }
        }
        return view;
    }
}

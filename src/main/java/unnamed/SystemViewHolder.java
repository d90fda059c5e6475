/*
 * Holds the content, time, cover and divider views of a system message row, plus the scheme bound
 * by the adapter. The row's click listener reads scheme when tapped, so it uses the latest
 * binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvozo.zhi.beauty.model.MessageModel;

class SystemViewHolder extends ParcelableViewHolder<MessageModel> {

    TextView contentView;
    TextView timeView;
    SimpleDraweeView coverView;
    View divider;

    String scheme;

    public SystemViewHolder(View itemView) {
        super(itemView);

        contentView = (TextView) itemView.findViewById(R.id.system_content_view);
        timeView = (TextView) itemView.findViewById(R.id.system_time_view);
        coverView = (SimpleDraweeView) itemView.findViewById(R.id.system_cover_view);
        divider = itemView.findViewById(R.id.system_divider);

        itemView.setOnClickListener(new SystemItemClickListener(this));
    }
}

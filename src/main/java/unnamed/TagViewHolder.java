/*
 * Holds the check box and the tag model bound to one recycled grid cell.
 */
package unnamed;

import android.widget.CheckBox;

import com.renvozo.zhi.beauty.model.TagModel;

class TagViewHolder {
    CheckBox checkBox;
    TagModel tag;
    final TagGridFragment fragment;

    TagViewHolder(TagGridFragment tagGridFragment) {
        fragment = tagGridFragment;
    }
}

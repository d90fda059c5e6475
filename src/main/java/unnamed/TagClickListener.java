/*
 * Opens the tag page for a tapped hashtag view and posts a TagEvent with the tag id on the default
 * EventBus.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.renvozo.zhi.beauty.app.common.activity.TagActivity;
import org.greenrobot.eventbus.EventBus;

final class TagClickListener implements View.OnClickListener {
    final LinearLayout layout;

    TagClickListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Preconditions: the view carries a Long under hash_tag_id, and the layout's parent has an
        // Activity as its context.
        long tagId = ((Long) v.getTag(R.id.hash_tag_id)).longValue();
        String tagName = (String) v.getTag(R.id.hash_tag_name);
        TagActivity.openTag((Activity) ((View) layout.getParent()).getContext(), tagName, tagId);
        EventBus.getDefault().post(new TagEvent(tagId));
    }
}

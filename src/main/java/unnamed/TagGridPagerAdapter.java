/*
 * Supplies one TagGridFragment per page of the activity's tag list. Each page's fragment is built
 * on its first request and cached in the activity's fragment array.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvozo.zhi.beauty.app.videocapture.activity.AddTagActivity;
import com.renvozo.zhi.beauty.model.TagModel;

import java.util.ArrayList;
import java.util.List;

public class TagGridPagerAdapter extends FragmentPagerAdapter {
    final AddTagActivity activity;

    public TagGridPagerAdapter(AddTagActivity addTagActivity, FragmentManager manager) {
        super(manager);

        activity = addTagActivity;
    }

    @Override
    public Fragment getItem(int position) {
        if (AddTagActivity.getPageFragments(activity)[position] == null) {
            // 21 tags per page, the last page takes the rest
            int startIndex = position * 21;
            int endIndex = (position + 1 == AddTagActivity.getPageCount(activity)) ? AddTagActivity.getAllTags(activity).size() : (position + 1) * 21;

            List copiedList = AddTagActivity.getAllTags(activity).subList(startIndex, endIndex);
            // The sublist is copied because putParcelableArrayList takes an ArrayList, and the
            // copy detaches the arguments from the backing list.
            ArrayList<TagModel> arrayList = new ArrayList<>();
            for (TagModel item :
                    (List<TagModel>) copiedList) {
                arrayList.add(item);
            }

            Bundle args = new Bundle();
            args.putParcelableArrayList("extra_tags", arrayList);

            // Cached so that repeated calls return the same fragment instance.
            AddTagActivity.getPageFragments(activity)[position] = new TagGridFragment();
            AddTagActivity.getPageFragments(activity)[position].setArguments(args);
        }

        return AddTagActivity.getPageFragments(activity)[position];
    }

    @Override
    public int getCount() {
        return AddTagActivity.getPageCount(activity);
    }
}

/*
 * Base for vertical video lists: rows are laid out in a single column by a LinearLayoutManager and
 * bound by a VideoListAdapter into VideoItemViewHolder rows, with the first load marked pending.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renvozo.zhi.beauty.model.VideoModel;

public abstract class BaseVideoListFragment extends BaseRecyclerViewFragment<VideoModel,VideoItemViewHolder>{


    public BaseVideoListFragment() {
        firstLoad = true;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected ListAdapter createAdapter() {
        return new VideoListAdapter(this);
    }
}

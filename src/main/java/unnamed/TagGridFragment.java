/*
 * Shows one page of tags, read from the "extra_tags" argument, in a grid backed by TagGridAdapter.
 * The grid is redrawn when a TagsRefreshEvent arrives on the main thread. The fragment also owns
 * the colour table and column count that the adapter reads, and the static toastShown flag shared
 * by all pages.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.model.TagModel;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class TagGridFragment extends EventRegisteringFragment {

    private final int spanCount = 2;

    /**
     * Each row pairs a background drawable with a text colour state list, and the adapter picks
     * one row for every two grid rows.
     */
    final int[][] tagColors = new int[][]{
            {R.drawable.shape_tag_1, R.color.tag_text_color_1},
            {R.drawable.shape_tag_2, R.color.tag_text_color_2},
            {R.drawable.shape_tag_3, R.color.tag_text_color_3},
            {R.drawable.shape_tag_4, R.color.tag_text_color_4},
    };

    TagGridAdapter adapter;
    final int columnCount;
    private GridView gridView;
    private List<TagModel> tags;
    static boolean toastShown = false;

    public TagGridFragment() {
        eventBusEnabled = true;
        stickyEvent = true;

        // Read from the application's resources in the constructor, so it is set before the
        // fragment is attached.
        columnCount = Beautyme.getInstance().getResources().getInteger(R.integer.tag_column_count);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments holding "extra_tags", as TagGridPagerAdapter supplies them.
        tags = getArguments().getParcelableArrayList("extra_tags");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tag_grid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gridView = (GridView) view.findViewById(R.id.gridview);

        adapter = new TagGridAdapter(this, tags);
        gridView.setAdapter(adapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(TagsRefreshEvent event) {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resetting the static flag lets the limit toast show again on the next visit.
        toastShown = false;
    }
}

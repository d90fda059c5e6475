/*
 * Shows the images or videos of one media bucket in a grid and reports a tapped item to the host
 * through OnImageItemClickListener. reloadItems empties the list and hands an ItemLoadTask to
 * ThreadUtils.runInBackground. That task posts an ApplyItemsTask to the UI thread, which swaps in
 * the new list and calls onDataReady. The bucket id, path, query type, items and lastModified are
 * package-visible fields that those tasks and the adapter read and write. refreshOnResume reloads
 * only when the folder's timestamp differs from the one recorded by the last load.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.renvozo.album.entity.VideoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AlbumGridFragment extends AlbumBaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    ImageGridAdapter adapter;
    private OnImageItemClickListener listener;
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;
    String bucketId;
    String bucketPath;
    /**
     * 0 makes ItemLoadTask list images and 1 videos; any other value loads nothing.
     */
    int queryType = 0;
    /**
     * Mixes ImageItem and VideoEntity objects; the adapter and onItemClick branch on each
     * element's runtime type.
     */
    List items = new ArrayList();
    /**
     * -1 differs from anything refreshOnResume computes (0 for a null path, otherwise a file
     * timestamp), so the first check reloads unless a load has already stored the real value.
     */
    long lastModified = -1;

    public AlbumGridFragment() {
    }

    public AlbumGridFragment(String bucketId, String bucketPath) {
        this.bucketId = bucketId;
        this.bucketPath = bucketPath;
    }

    public AlbumGridFragment(String bucketId, String bucketPath, int queryType) {
        this.bucketId = bucketId;
        this.bucketPath = bucketPath;
        this.queryType = queryType;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement OnImageItemClickListener or attaching fails with a
        // ClassCastException; setListener can replace it afterwards.
        try {
            listener = (OnImageItemClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("onAttach Activity must implement OnImageItemClickListener");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnImageItemClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("onAttach Activity must implement OnImageItemClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the bucket and query type after recreation.
        if (savedInstanceState != null) {
            this.bucketId = savedInstanceState.getString("mBucketId");
            this.bucketPath = savedInstanceState.getString("mBucketPath");
            this.queryType = savedInstanceState.getInt("mQueryType", this.queryType);
        }
        // The adapter must exist before reloadItems below notifies it, and its constructor reads
        // the screen width through getActivity().
        this.adapter = new ImageGridAdapter(this);
        reloadItems();
    }

    public void reloadItems() {
        onDataCleared();
        this.items.clear();
        // Notifying right after clearing empties the grid at once instead of leaving stale cells
        // while the load runs.
        this.adapter.notifyDataSetChanged();
        ThreadUtils.runInBackground(new ItemLoadTask(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ImageGridAdapter.getView reads imageLoader and displayOptions, so both are set before
        // the grid receives the adapter.
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = buildDisplayOptions(getActivity().getResources(), DrawableRes.album_empty, DrawableRes.album_empty, DrawableRes.album_empty);
        View rootView = inflater.inflate(LayoutRes2.album_grid, container, false);
        GridView gridView = (GridView) rootView.findViewById(IdRes2.album_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the onDataCleared call from reloadItems in the case where no ApplyItemsTask
        // runs, which happens when ItemLoadTask finds the activity gone.
        onDataReady();
    }

    @Override
    protected void refreshOnResume() {
        // Example: if the last load recorded 1000 and the folder now reports 2000, the field
        // becomes 2000 and the grid reloads; an unchanged value does nothing.
        long j = 0;
        if (this.bucketPath != null) {
            j = new File(this.bucketPath).lastModified();
        }
        if (this.lastModified != j) {
            this.lastModified = j;
            reloadItems();
        }
    }

    public void setBucket(String bucketId, String bucketPath, int queryType) {
        this.bucketId = bucketId;
        this.bucketPath = bucketPath;
        this.queryType = queryType;
        reloadItems();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored unless SelectedImageStore reports that more items can be added.
        if (SelectedImageStore.getInstance().canAddMore()) {
            String filepath = "";
            if (this.items.get(position) instanceof VideoEntity) {
                // Videos must last at least 3 s and fit within 1088x1920 in either orientation
                if (((VideoEntity) this.items.get(position)).getDuration() < 3000) {
                    Toast.makeText(getActivity(), AlbumString.album_video_duration_min_size, 0).show();
                    return;
                }
                long width = ((VideoEntity) this.items.get(position)).getWidth();
                long height = ((VideoEntity) this.items.get(position)).getHeight();
                // The product check caps a video at 1088 × 1920 = 2,088,960 pixels, and the pair
                // of box checks rejects a size that exceeds both the portrait and the landscape
                // box. For example, 1920×1080 (2,073,600 pixels) fits the landscape box and
                // passes; 2000×1000 (2,000,000 pixels) is wider than 1920 and is rejected.
                if (width * height > 2088960 || ((width > 1088 || height > 1920) && (width > 1920 || height > 1088))) {
                    Toast.makeText(getActivity(), AlbumString.album_video_wid_hei_min_size, 0).show();
                    return;
                }
                filepath = ((VideoEntity) this.items.get(position)).getPath();
            } else if (this.items.get(position) instanceof ImageItem) {
                filepath = ((ImageItem) this.items.get(position)).getPath();
            }
            // Only a path that still exists on disk reaches the listener, together with the item,
            // its position and the bucket path; other item types keep the empty path.
            if (FileUtils.fileExists(filepath)) {
                this.listener.onImageItemClick(this.items.get(position), position, this.bucketPath);
            } else {
                showToast(getString(AlbumString.toast_selected_image_not_exist));
            }
        }
    }

    private void showToast(String message) {
    }

    /**
     * Bucket id, path and query type survive state saving.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate.
        outState.putString("mBucketId", this.bucketId);
        outState.putString("mBucketPath", this.bucketPath);
        outState.putInt("mQueryType", this.queryType);
        super.onSaveInstanceState(outState);
    }

    public void setListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }
}

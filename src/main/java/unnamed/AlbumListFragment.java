/*
 * Lists media albums and passes the tapped album to the host activity through
 * OnImageSelectedListener. reloadAlbums clears the shared albums list and starts an AlbumLoadTask
 * on a background thread. The loader's callbacks then post work to the UI thread that appends
 * albums, refreshes the adapter or shows the empty view. The loading field is returned as the
 * callback's cancel flag: it is set when the view is destroyed or an album is tapped, and cleared
 * when a reload starts. After a pause, folder modification times are checked, and any change
 * reloads the whole list.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumListFragment extends AlbumBaseFragment implements AbsListView.OnScrollListener,
    AdapterView.OnItemClickListener {
  /**
   * AlbumListUpdater appends to this list, and AlbumLoadTask replaces it outright when albumType
   * is 1; the adapter reads it.
   */
  List<AlbumInfo> albums;
  AlbumFolderAdapter adapter;
  DisplayImageOptions displayOptions;
  ImageLoader imageLoader;
  private OnImageSelectedListener listener;
  /**
   * 0 loads through MediaStoreAlbumProvider and 1 through VideoLibraryUtils; any other value loads
   * nothing. It is saved under the key mAlbumType.
   */
  int albumType;
  boolean loading;
  private ListView listView;
  View emptyView;
  /**
   * Set by AlbumLoadCallback.onNoAlbums; it makes onResume and EmptyViewUpdater show emptyView.
   */
  boolean emptyFlag;

  /**
   * If the system recreates the fragment, it uses the no-argument constructor, so the type passed
   * here survives only through the value onCreate restores from saved state.
   */
  public AlbumListFragment(int albumType) {
    this.albumType = albumType;
    loading = false;
    emptyFlag = false;
  }

  public AlbumListFragment() {
    albumType = 0;
    loading = false;
    emptyFlag = false;
  }

  /**
   * Needs albums and adapter from onCreate, or albums.clear throws NullPointerException. loading
   * is reset first so that the new load's callback does not report itself cancelled.
   */
  public void reloadAlbums() {
    loading = false;
    albums.clear();
    adapter.notifyDataSetChanged();
    AlbumLoadTask task = new AlbumLoadTask(this);
    ThreadUtils.runInBackground(task);
  }

  /**
   * Both overloads fail fast with ClassCastException if the host does not implement
   * OnImageSelectedListener; either way listener ends up pointing at the host.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      listener = (OnImageSelectedListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException("onAttach Activity must implement OnBukcetItemClickListener");
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      listener = (OnImageSelectedListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException("onAttach Activity must implement OnBukcetItemClickListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restores the album type after recreation.
    if (savedInstanceState != null) {
      albumType = savedInstanceState.getInt("mAlbumType", albumType);
    }
    imageLoader = ImageLoader.getInstance();
    displayOptions = AlbumListFragment.buildDisplayOptions(this.getResources(),
        DrawableRes.album_empty, DrawableRes.album_empty, DrawableRes.album_empty);
    // The list and the adapter must exist before reloadAlbums, which clears the one and notifies
    // the other.
    albums = new ArrayList<>();
    adapter = new AlbumFolderAdapter(this);
    // Loading starts before any view exists; the adapter is attached to the ListView later, in
    // onCreateView.
    reloadAlbums();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The key must match the one onCreate reads.
    outState.putInt("mAlbumType", albumType);
    super.onSaveInstanceState(outState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    View view = inflater.inflate(LayoutRes2.album_list, container, false);
    listView = (ListView) view.findViewById(IdRes2.album_list);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
    listView.setOnScrollListener(this);
    // Stays null until this method runs, which is why EmptyViewUpdater checks it for null.
    emptyView = view.findViewById(IdRes2.ll_empty_photo);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reapplies the no-albums state the loader reported, since emptyView is a freshly inflated
    // view whenever the view has been recreated.
    if (emptyFlag) {
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Reports the running load as cancelled through AlbumLoadCallback.isCancelled once the list
    // view is gone.
    loading = true;
  }

  @Override
  protected void refreshOnResume() {
    try {
      int count = albums.size();
      boolean isUpdate = false;
      for (int i = 0; i < count; i++) {
        // Derives a missing folder from the cover file's parent, so cover /a/b/c.jpg gives /a/b.
        // An album with neither a folder nor a cover is skipped.
        if (albums.get(i).getDirPath() == null) {
          if (albums.get(i).getCoverPath() != null) {
            String coverPath = albums.get(i).getCoverPath();
            File coverFile = new File(coverPath);
            String dirPath = coverFile.getParent();
            albums.get(i).setDirPath(dirPath);
          } else {
            continue;
          }
        }
        if (albums.get(i).getDirPath() != null) {
          File tempFile = new File(albums.get(i).getDirPath());
          // Example: stored 1000 and the folder now reports 2000, so isUpdate becomes true.
          // File.lastModified returns 0 for a missing folder, so a deleted folder also triggers a
          // reload. The |= keeps isUpdate true, and the loop goes on so that every album's stored
          // time is refreshed.
          isUpdate |= albums.get(i).getLastModified() != tempFile.lastModified();
          albums.get(i).setLastModified(tempFile.lastModified());
        }
      }
      if (isUpdate) {
        reloadAlbums();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView absListView, int i) {
  }

  @Override
  public void onScroll(
      AbsListView absListView,
      int firstVisibleItem,
      int visibleItemCount,
      int totalItemCount
  ) {
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long key) {
    // Also cancels any load still running before control passes to the host; the click position
    // indexes albums directly.
    loading = true;
    AlbumInfo info = albums.get(i);
    listener.onImageSelected(
        info.getBucketId(),
        info.getBucketName(),
        info.getDirPath(),
        albumType
    );
  }
}

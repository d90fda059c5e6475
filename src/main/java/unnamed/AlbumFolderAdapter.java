/*
 * Fills the album list, one row per bucket: its name, its image count and its cover thumbnail. All
 * rows are read from the albums list of the AlbumListFragment passed in. Rows are recycled through
 * AlbumItemHolder objects stored as view tags, so child views are looked up only when a row is
 * first inflated. The first time an album is bound, its folder path and timestamp are completed
 * from its cover file and kept on the AlbumInfo, so later binds skip that file access.
 */
package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;

class AlbumFolderAdapter extends BaseAdapter {
    final AlbumListFragment fragment;

    AlbumFolderAdapter(AlbumListFragment albumListFragment) {
        super();
        this.fragment = albumListFragment;
    }

    @Override
    public int getCount() {
        // A null albums list reads as empty, but getItem and getView index the list directly and
        // need it to be non-null.
        return fragment.albums != null ? fragment.albums.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return fragment.albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumItemHolder albumItemHolder;
        View resultView = convertView;
        if (convertView == null) {
            resultView = LayoutInflater.from(fragment.getActivity()).inflate(LayoutRes2.album_photo_album_lv_item, null);
            albumItemHolder = new AlbumItemHolder(fragment);
            albumItemHolder.thumbImage = (ImageView) resultView.findViewById(IdRes2.select_img_gridView_img);
            albumItemHolder.titleView = (TextView) resultView.findViewById(IdRes2.select_img_gridView_path);
            albumItemHolder.countView = (TextView) resultView.findViewById(IdRes2.label_amount);
            resultView.setTag(albumItemHolder);
        } else {
            albumItemHolder = (AlbumItemHolder) resultView.getTag();
        }
        albumItemHolder.titleView.setText(((AlbumInfo) fragment.albums.get(position)).getBucketName());
        // Folder path and timestamp are filled in lazily from the cover image
        if (((AlbumInfo) fragment.albums.get(position)).getDirPath() == null) {
            // The timestamp stored is the cover file's own modification time, not the folder's,
            // and dirPath becomes the cover's parent directory; for example, /sdcard/DCIM/a.jpg
            // gives /sdcard/DCIM.
            File file = new File(((AlbumInfo) fragment.albums.get(position)).getCoverPath());
            ((AlbumInfo) fragment.albums.get(position)).setDirPath(file.getParent());
            ((AlbumInfo) fragment.albums.get(position)).setLastModified(file.lastModified());
        }
        // The count is turned into text first, because TextView.setText with an int argument
        // treats it as a string resource id.
        albumItemHolder.countView.setText(new StringBuilder().append(((AlbumInfo) fragment.albums.get(position)).getImageCount()).toString());
        try {
            fragment.imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(((AlbumInfo) fragment.albums.get(position)).getCoverPath()), new ImageViewAware(albumItemHolder.thumbImage), fragment.displayOptions, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultView;
    }
}

/*
 * Binds AlbumGridFragment's items to grid cells, each a thumbnail loaded from the item's file path
 * through the fragment's image loader. Cells are recycled via GridViewHolder tags, and every cell
 * shares one layout-params object sized from the screen width. The adapter keeps no list of its
 * own and reads the fragment's items field on each call, so a list swapped in by ApplyItemsTask
 * appears after notifyDataSetChanged.
 */
package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import com.renvozo.album.entity.VideoEntity;

class ImageGridAdapter extends BaseAdapter {
    private int itemHeight = 0;
    private RelativeLayout.LayoutParams layoutParams;
    final AlbumGridFragment fragment;

    public ImageGridAdapter(AlbumGridFragment albumGridFragment) {
        super();
        this.fragment = albumGridFragment;
        // Four square-ish cells per screen width
        this.itemHeight = DisplayUtils.getScreenWidth(this.fragment.getActivity()) / 4;
        this.layoutParams = new RelativeLayout.LayoutParams(-1, this.itemHeight);
    }

    @Override
    public int getCount() {
        return this.fragment.items != null ? this.fragment.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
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
        GridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.album_grid_item, null);
            holder = new GridViewHolder(this.fragment);
            holder.thumbView = (ImageView) convertView.findViewById(IdRes2.album_thumb);
            holder.thumbView.setLayoutParams(this.layoutParams);
            holder.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // A recycled cell whose height no longer matches is reset to the shared params.
        if (holder.thumbView.getLayoutParams().height != this.itemHeight) {
            holder.thumbView.setLayoutParams(this.layoutParams);
        }
        synchronized (holder) {
            // Once the fragment is detached the row is returned without loading an image.
            if (this.fragment.getActivity() == null) {
                return convertView;
            } else if (this.fragment.items.get(position) instanceof VideoEntity) {
                String path = ((VideoEntity) this.fragment.items.get(position)).getPath();
                // Wrapping the view in ImageViewAware lets the loader tie the request to this
                // view, so a recycled cell shows the image of its latest request.
                this.fragment.imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(path), new ImageViewAware(holder.thumbView), this.fragment.displayOptions, null, null);
            } else if (this.fragment.items.get(position) instanceof ImageItem) {
                String path = ((ImageItem) this.fragment.items.get(position)).getPath();
                this.fragment.imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(path), new ImageViewAware(holder.thumbView), this.fragment.displayOptions, null, null);
                ((ImageItem) this.fragment.items.get(position)).getPath();
            }
        }
        return convertView;
    }
}

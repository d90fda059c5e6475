/*
 * Caches a grid cell's thumbnail view as the cell's tag; ImageGridAdapter also locks on it.
 */
package unnamed;

import android.widget.ImageView;

class GridViewHolder {
    final AlbumGridFragment fragment;
    ImageView thumbView;

    GridViewHolder(AlbumGridFragment albumGridFragment) {
        this.fragment = albumGridFragment;
    }
}

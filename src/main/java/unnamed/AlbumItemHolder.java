/*
 * Holds the thumbnail, title and count views of one album row, together with the list fragment
 * that owns it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumItemHolder {
  final AlbumListFragment owner;

  AlbumItemHolder(AlbumListFragment owner) {
    this.owner = owner;
  }

  ImageView thumbImage;
  TextView titleView;
  TextView countView;
}

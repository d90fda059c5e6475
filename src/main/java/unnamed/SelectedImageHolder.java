/*
 * View holder for a selected-image row that finds the thumbnail and delete-button views. It tags
 * the button with the holder and attaches one click listener per holder; the listener reads the
 * holder's current item at click time.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.renvozo.album.activity.AlbumActivity;

public class SelectedImageHolder extends RecyclerView.ViewHolder {
  final AlbumActivity activity;
  ImageView thumbView;
  ImageView deleteButton;
  /**
   * Set by SelectedImageAdapter.onBindViewHolder and may be null.
   */
  ImageItem item;

  public SelectedImageHolder(AlbumActivity activity, View view) {
    super(view);
    this.activity = activity;
    thumbView = (ImageView) view.findViewById(IdRes2.album_thumb);
    deleteButton = (ImageView) view.findViewById(IdRes2.img_view_selected_img);
    deleteButton.setTag(this);
    deleteButton.setOnClickListener(new SelectedImageClickListener(this, activity));
  }
}

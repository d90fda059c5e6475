/*
 * Delete-button handler for a selected-image row. It removes the row's item from the activity's
 * selected list, updates the count label and refreshes the adapter.
 */
package unnamed;

import android.view.View;

import com.renvozo.album.activity.AlbumActivity;

class SelectedImageClickListener implements View.OnClickListener {
  final SelectedImageHolder holder;
  final AlbumActivity activity;

  SelectedImageClickListener(SelectedImageHolder holder, AlbumActivity activity) {
    this.holder = holder;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The tag is the holder that owns this button, and its item field is replaced on every rebind,
    // so the current item is read. A tap on an item that is null or no longer selected does
    // nothing.
    SelectedImageHolder selectedHolder = (SelectedImageHolder) v.getTag();
    if (selectedHolder.item == null
        || !AlbumActivity.getSelectedImages().contains(selectedHolder.item)) {
      return;
    }

    AlbumActivity.getSelectedImages().remove(selectedHolder.item);
    // Example: removing one of 3 sets the label to "2"; removing the last one sets "0" and then
    // hides the label.
    AlbumActivity.getSelectedCountView(holder.activity)
        .setText("" + AlbumActivity.getSelectedImages().size());
    if (AlbumActivity.getSelectedImages().size() <= 0) {
      AlbumActivity.getSelectedCountView(holder.activity).setVisibility(View.GONE);
    }

    AlbumActivity.getSelectedImageAdapter().notifyDataSetChanged();
  }
}

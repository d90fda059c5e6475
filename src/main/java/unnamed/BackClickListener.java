/*
 * Click listener that forwards a tap to the activity's onBackPressed, so a view acts like the back
 * key.
 */
package unnamed;

import android.view.View;

import com.renvozo.album.activity.AlbumActivity;

public class BackClickListener implements View.OnClickListener {
  final AlbumActivity activity;

  public BackClickListener(AlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}

package unnamed;

import android.view.View;

import com.renvozo.album.activity.AlbumActivity;
import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;

/**
 * {@link View.OnClickListener} implementation for the create video button
 * on empty view of {@link UserTimelineFragment}.
 *
 */
class CreateVideoClickListener implements View.OnClickListener {
    /**
     * Holds the fragment so the album screen starts from its current activity when clicked.
     */
    final UserTimelineFragment f;

    CreateVideoClickListener(UserTimelineFragment f) {this.f = f;}

    @Override
    public void onClick(View v) {
        // Opens the album picker; the VideoCutActivity class name is passed as the screen to
        // continue to after choosing.
        AlbumActivity.start(f.getActivity(), VideoCutActivity.class.getName());
    }
}

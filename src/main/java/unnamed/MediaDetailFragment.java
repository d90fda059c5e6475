package unnamed;

import android.support.v4.app.Fragment;

/**
 * The content of a media detail screen ({@link com.renvozo.zhi.beauty.app.common.activity.MediaDetailActivity}),
 * which hands it the tap on the toolbar's action button and the changes of its window focus.
 */
public abstract class MediaDetailFragment extends Fragment {

    public abstract void onActionClicked();

    public void onWindowFocus(boolean hasFocus) {
    }
}

/*
 * Loads a bucket's items off the UI thread and posts them back through ApplyItemsTask. A null
 * bucket id is first resolved from the fragment's path and stored on the fragment, so later
 * reloads reuse it.
 */
package unnamed;

import android.app.Activity;

import java.io.File;
import java.util.List;

class ItemLoadTask implements Runnable {
    final AlbumGridFragment fragment;

    ItemLoadTask(AlbumGridFragment albumGridFragment) {
        this.fragment = albumGridFragment;
    }

    @Override
    public void run() {
        List items = null;
        // Type 0 reads images and type 1 reads videos; any other type leaves items null, which
        // ApplyItemsTask treats as nothing to show.
        if (this.fragment.queryType == 0) {
            if (this.fragment.bucketId == null) {
                this.fragment.bucketId = MediaStoreAlbumProvider.getInstance().findBucketIdForFolder(this.fragment.bucketPath, this.fragment.getActivity());
            }
            items = MediaStoreAlbumProvider.getInstance().getImagesInBucket(this.fragment.bucketId);
        } else if (1 == this.fragment.queryType) {
            if (this.fragment.bucketId == null) {
                this.fragment.bucketId = MediaStoreAlbumProvider.getInstance().findBucketIdForFolder(this.fragment.bucketPath, this.fragment.getActivity());
            }
            items = VideoLibraryUtils.getVideosInBucket(this.fragment.getActivity(), this.fragment.bucketId);
        }
        // Recorded after the query, so refreshOnResume compares against the folder state this load
        // saw.
        this.fragment.lastModified = this.fragment.bucketPath != null ? new File(this.fragment.bucketPath).lastModified() : 0L;
        Activity activity = this.fragment.getActivity();
        // If the fragment is detached by now, the result is dropped and ApplyItemsTask never runs.
        if (activity != null) {
            activity.runOnUiThread(new ApplyItemsTask(this, items));
        }
    }
}

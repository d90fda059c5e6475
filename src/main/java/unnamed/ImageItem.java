/*
 * Holds one image's content URI and file path; toString prints both for the debug log written
 * while a bucket is listed.
 */
package unnamed;

import android.net.Uri;

public class ImageItem {
    private Uri uri;
    private String path;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "ImageInfo{mImageUri=" + this.uri + ", mImagePath='" + this.path + '\'' + '}';
    }
}

/*
 * Holds a share with a list of image paths, a title, a summary and a target URL under type code
 * 1008; the constructor clears the inherited showProgress flag.
 */
package unnamed;

import java.util.ArrayList;

public class ShareMultiImageRequest extends ShareContent {
    public ArrayList<String> imagePaths;
    public String summary;
    public String targetUrl;
    public String title;
    public String imagePath;
        public boolean enabled = true;

    public ShareMultiImageRequest() {
        this.showProgress = false;
    }

    @Override
    public int getType() {
        return 1008;
    }
}

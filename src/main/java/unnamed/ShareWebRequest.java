/*
 * Holds a web-page share under type code 1002, with images given as one URL, a URL list or a path;
 * silent and enabled start false.
 */
package unnamed;

import java.util.ArrayList;

public class ShareWebRequest extends ShareContent {
    public String imageUrl;
    public String imagePath;
    public ArrayList<String> imageUrls;
    public boolean silent = false;
    public String site;
    public String summary;
    public String targetUrl;
    public String title;
        public boolean enabled = false;

    @Override
    public int getType() {
        return 1002;
    }
}

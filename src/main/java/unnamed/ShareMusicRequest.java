/*
 * Holds the URLs and texts of a music share under type code 1009; the constructor clears the
 * inherited showProgress flag.
 */
package unnamed;

public class ShareMusicRequest extends ShareContent {
    public String musicUrl;
    public String imageUrl;
    public String picUrl;
    public String site;
    public String summary;
    public String title;
    public  boolean enabled = true;

    public ShareMusicRequest() {
        this.showProgress = false;
    }

    @Override
    public int getType() {
        return 1009;
    }
}

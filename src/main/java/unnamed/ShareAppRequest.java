/*
 * Carries the text and image path of an app share under type code 1004; the constructor clears the
 * inherited showProgress flag.
 */
package unnamed;

public class ShareAppRequest extends ShareContent {
    public String content;
    public String imagePath;

    public  boolean enabled = true;
    public ShareAppRequest() {
        this.showProgress = false;
    }

    @Override
    public int getType() {
        return 1004;
    }
}

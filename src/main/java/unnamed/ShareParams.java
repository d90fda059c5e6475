/*
 * Base parameters with a caption and an enabled flag. The constructor sets the inherited
 * showProgress to false, and getType returns 0.
 */
package unnamed;

public class ShareParams extends ShareContent {
    public String caption;
    public boolean enabled = true;

    public ShareParams() {
        this.showProgress = false;
    }

    @Override
    public int getType() {
        return 0;
    }

}

/*
 * Share content with a url, a title and an enabled flag, typed 5002 by getType.
 */
package unnamed;

public class MultiFieldShareParams extends ShareContent {
    public String url;
    public String title;
    public boolean enabled = true;

    @Override
    public int getType() {
        return 5002;
    }
}

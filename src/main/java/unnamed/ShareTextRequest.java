/*
 * Holds a text share's fields under type code 1003, with enabled starting false.
 */
package unnamed;

public class ShareTextRequest extends ShareContent {
    public String text;
    public String content;
    public String imagePath;
    public String title;
    public boolean enabled = false;
    @Override
    public int getType() {
        return 1003;
    }
}

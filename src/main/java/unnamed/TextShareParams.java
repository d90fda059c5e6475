/*
 * Share content carrying text and an enabled flag, typed 5001 by getType.
 */
package unnamed;

public class TextShareParams extends ShareContent {
    public String text;
    public boolean enabled = true;

    @Override
    public int getType() {
        return 5001;
    }
}

/*
 * Text-only share content; its type code 6002 is its only member.
 */
package unnamed;

public class TextShareContent extends ShareContent {
    @Override
    public int getType() {
        return 6002;
    }
}

/*
 * Link share parameters. getType returns 6011, the request code FacebookDialogCallback checks.
 */
package unnamed;

public class LinkShareParams extends ShareParams {
    public String link;
    public String description;
    public String picture;
    public String title;

    @Override
    public int getType() {
        return 6011;
    }
}

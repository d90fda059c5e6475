/*
 * Share content for a link post, identified by type code 6004, which the result callbacks use as
 * the result type.
 */
package unnamed;

public class LinkShareContent extends ShareContent {
    public String link;
    public String name;
    public String caption;
    public String description;
    public String picture;
    public String actions;

    @Override
    public int getType() {
        return 6004;
    }
}

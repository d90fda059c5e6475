/*
 * Holds the options of a friend-list request and reports type code 1005 from getType.
 */
package unnamed;

public class FriendListRequest extends ShareContent {
    public boolean forceRefresh = false;
    public boolean showDialog = true;
    public boolean useCache = false;

    @Override
    public int getType() {
        return 1005;
    }
}

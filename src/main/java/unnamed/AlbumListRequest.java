/*
 * Holds the options of an album-list request; getType returns 1007, the code AlbumListCallback
 * passes on with each result.
 */
package unnamed;

public class AlbumListRequest extends ShareContent {
    public boolean forceRefresh = false;
    public boolean showDialog = true;
    public boolean useCache = false;

    @Override
    public int getType() {
        return 1007;
    }
}

/*
 * Called by BaseFeedFragment.load to fetch one page of a feed.
 */
package unnamed;

public interface FeedLoadCallback {

    void onLoad(BaseFeedFragment requester, long lastId, int direction, boolean fromUser);
}

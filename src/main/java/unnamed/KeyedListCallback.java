package unnamed;

import java.util.List;

/**
 * Builds the page event of a list request that belongs to one key (a user, media, tag, topic or
 * message type) through the page class's (long key, List, long lastId, int mode) constructor. A
 * key of -1 means none, and the (List, long, int) constructor is used.
 */
class KeyedListCallback extends ResultCallback {
    final long key;
    final Class responseClass;
    final int mode;

    KeyedListCallback(long key, Class responseClass, int mode) {
        this.key = key;
        this.responseClass = responseClass;
        this.mode = mode;
    }

    @Override
    public Object buildPageEvent(List list, long lastId) throws Exception {
        if (key == -1L) {
            return responseClass.getConstructor(List.class, long.class, int.class).newInstance(list, lastId, mode);
        }
        return responseClass.getConstructor(long.class, List.class, long.class, int.class).newInstance(key, list, lastId, mode);
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}

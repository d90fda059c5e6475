package unnamed;

import java.util.List;

/**
 * Builds the page event of a list request through the page class's (List, long lastId, int mode)
 * constructor.
 */
class ListCallback extends ResultCallback {
    final Class responseClass;
    final int mode;

    ListCallback(Class responseClass, int mode) {
        this.responseClass = responseClass;
        this.mode = mode;
    }

    @Override
    public Object buildPageEvent(List list, long lastId) throws Exception {
        return responseClass.getConstructor(List.class, long.class, int.class).newInstance(list, lastId, mode);
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}

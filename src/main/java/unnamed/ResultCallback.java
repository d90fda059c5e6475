package unnamed;

import java.util.List;

/**
 * Result of one video-API request. A success with an object in "data" calls onSuccess(T), with a
 * non-empty array onSuccess(List), and with no data all three onSuccess forms; a non-zero code
 * calls onFailure(code, msg); a transport or parse error calls onError().
 */
public abstract class ResultCallback<T> {

    public void onSuccess() {
    }

    public void onSuccess(T t) {
    }

    public void onSuccess(List<T> list) {
    }

    public abstract void onFailure(String code, String msg);

    public void onError() {
    }

    /**
     * For list callbacks: builds the page event posted for a page of items and the id to continue
     * from. Other callbacks post no page and return null.
     */
    public Object buildPageEvent(List<T> list, long lastId) throws Exception {
        return null;
    }
}

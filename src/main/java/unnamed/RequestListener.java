package unnamed;

/**
 * Callbacks of one platform HTTP request: its start, upload progress, the response body and a
 * failure. onResponse returns whether the response was handled.
 */
public abstract class RequestListener {

    public void onStart() {
    }

    public void onProgress(String url, long bytes, int progress) {
    }

    public abstract boolean onResponse(String url, long bytes, String response);

    public abstract void onFailure(String url, long bytes, int errorCode, Exception e);
}

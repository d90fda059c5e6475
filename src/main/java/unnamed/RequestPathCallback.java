package unnamed;

/**
 * Records each response URL path, with any query string removed, against the owner.
 */
class RequestPathCallback implements StringResultListener<String> {

    final RequestManager owner;

    RequestPathCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse2<String> response) {
        String url = response.getUrl();
        // For example, "a/b?x=1" becomes "a/b".
        String key = url.split("\\?")[0];
        RequestManager.recordRequestPath(owner, key);
    }
}

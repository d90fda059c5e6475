package unnamed;

/**
 * Hands raw responses to the owner's handler.
 */
class RawResponseCallback implements RawResponseListener {

    final RequestManager owner;

    RawResponseCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse2 response) {
        RequestManager.handleRawResponse(owner, response);
    }
}

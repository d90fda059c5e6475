package unnamed;

import com.android.volley.Request;

/**
 * Hands a request held back by the debug delay list to the queue.
 */
class DelayedSendRunnable implements Runnable {
    final RequestManager owner;
    final Request request;

    DelayedSendRunnable(RequestManager owner, Request request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        owner.requestQueue.add(request);
    }
}

/*
 * Holds a callback and its parsed object or list so that PullRequest.deliver can run later, as
 * deliverResult does for a delayed delivery on the main looper.
 */
package unnamed;

import java.util.List;

/**
 * 数据回调任务
 */
final class DeliverRunnable implements Runnable {
    final ResultCallback callback;
    final Object data;
    final List list;

    DeliverRunnable(ResultCallback callback, Object data, List list) {
        this.callback = callback;
        this.data = data;
        this.list = list;
    }

    @Override
    public void run() {
        PullRequest.deliver(callback, data, list);
    }
}

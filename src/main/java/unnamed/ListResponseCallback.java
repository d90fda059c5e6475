package unnamed;

import com.renvozo.zhi.beauty.model.list.BaseListModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives one page of a list request: a refreshed first page is saved as the offline cache, and
 * the page event built by the list callback is posted. A failure, an error or an empty reply
 * posts a page with no list, so that the screen ends its loading state.
 */
class ListResponseCallback extends ResultCallback<BaseListModel> {
    final int mode;
    final Class responseClass;
    final boolean cacheEnabled;
    final String url;
    final String cacheTag;
    final boolean evtSticky;
    final ResultCallback callback;

    ListResponseCallback(int mode, Class responseClass, boolean cacheEnabled, String url, String cacheTag, boolean evtSticky, ResultCallback callback) {
        this.mode = mode;
        this.responseClass = responseClass;
        this.cacheEnabled = cacheEnabled;
        this.url = url;
        this.cacheTag = cacheTag;
        this.evtSticky = evtSticky;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseListModel page) {
        if (page == null) {
            post(null, 0L);
            return;
        }
        if (cacheEnabled && mode == 0) {
            RequestManager.saveJsonCache(url, cacheTag, page);
        }
        post(page.list, page.last_id);
    }

    @Override
    public void onFailure(String code, String msg) {
        post(null, 0L);
    }

    @Override
    public void onError() {
        post(null, 0L);
    }

    private void post(java.util.List list, long lastId) {
        try {
            Object event = callback.buildPageEvent(list, lastId);
            if (evtSticky) {
                EventBus.getDefault().postSticky(event);
            } else {
                EventBus.getDefault().post(event);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            RequestManager.showEventError();
        }
    }
}

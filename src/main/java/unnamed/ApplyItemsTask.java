/*
 * Installs a finished load on the UI thread. A non-empty list replaces the fragment's items, while
 * a null or empty one leaves the list that reloadItems cleared. onDataReady is called either way.
 */
package unnamed;

import java.util.List;

class ApplyItemsTask implements Runnable {
    final ItemLoadTask loadTask;
    final List items;

    ApplyItemsTask(ItemLoadTask itemLoadTask, List list) {
        this.loadTask = itemLoadTask;
        this.items = list;
    }

    @Override
    public void run() {
        if (items != null && !items.isEmpty()) {
            this.loadTask.fragment.items = items;
            this.loadTask.fragment.adapter.notifyDataSetChanged();
        }
        this.loadTask.fragment.onDataReady();
    }
}

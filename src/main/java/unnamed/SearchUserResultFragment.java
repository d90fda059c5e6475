/*
 * User list for a search text taken from the extra_text argument: every load sends a user search
 * for that text with the same lastId and page, each sticky UserSearchPage is consumed and passed
 * to handleLoadResult whatever its pull_mode, and a sticky ClassRegistry starts the first load
 * once per fragment class.
 */
package unnamed;

import android.os.Bundle;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchUserResultFragment extends UserListFragment2 {
    private static final boolean debugEnabled = DebugConfig.debug;
    private String searchText;

    public SearchUserResultFragment() {
        eventBusEnabled = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        searchText = getArguments().getString("extra_text");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void load(long lastId, int page, boolean refresh) {
        super.load(lastId, page, refresh);
        RequestManager.getInstance().searchUser(searchText, lastId, page);
    }

    @Override
    protected String getFeedKey() {
        return "/search/user.json";
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(UserSearchPage page) {
        EventBus.getDefault().removeStickyEvent(UserSearchPage.class);
        handleLoadResult(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(ClassRegistry registry) {
        // Later sticky deliveries for an already registered class do nothing.
        if (registry.isRegistered(getClass())) {
            return;
        }

        registry.register(getClass());

        loadFirstPage();
    }
}

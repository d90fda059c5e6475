package unnamed;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renvozo.zhi.beauty.AppDriver;
import com.renvozo.zhi.beauty.app.home.search.SearchActivity;
import com.renvozo.zhi.beauty.app.home.search.SearchResultUserActivity;
import com.renvozo.zhi.beauty.app.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab's search entry, shown as the server's common config says, opens search with the server's hot words;
 * a word lists the matching videos and users, "more users" lists all the users; searched words are kept in the
 * history, which can be cleared; an empty box searches nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void letAnswersArrive() throws Exception {
        AppDriver.settle();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        AppDriver.pointAppAtServer();
    }

    /** From the program's start, the home tab's search entry, once the common config has come. */
    static SearchActivity openSearch() throws Exception {
        final MainActivity main = (MainActivity) AppDriver.startProgram();
        final Menu menu = MainActivity.getToolbar(main).getMenu();
        AppDriver.waitUntil("search entry", () -> menu.findItem(R.id.menu_search).isVisible());
        menu.performIdentifierAction(R.id.menu_search, 0);
        return (SearchActivity) AppDriver.next(main);
    }

    static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    static void search(SearchActivity search, String word) {
        EditText input = SearchActivity.getSearchInput(search);
        input.requestFocus();
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the word's videos, each of which names it, so that a later search's answer comes after them. */
    static void waitForResults(Activity search, final String word) throws Exception {
        final SearchMediaResultFragment results = results(search);
        AppDriver.waitUntil(word + " results", () -> results.model.list != null && !results.model.list.isEmpty()
                && results.model.list.stream().allMatch(v -> (v.title + " " + v.description).toLowerCase().contains(word)));
    }

    static SearchMediaResultFragment results(Activity search) {
        return (SearchMediaResultFragment) ((FragmentActivity) search).getSupportFragmentManager()
                .findFragmentById(R.id.search_result_container);
    }

    @Test
    public void homeSearchEntryOpensSearchWithServerHotWords() throws Exception {
        SearchActivity search = openSearch();
        assertEquals("Dance", SearchActivity.getSearchInput(search).getHint().toString());
        final ViewGroup hot = (ViewGroup) search.findViewById(R.id.search_hot_container);
        AppDriver.waitUntil("hot words", () -> hot.getChildCount() > 0);
        assertEquals(Arrays.asList("Dance", "Travel", "Food", "Pets"), texts(hot));

        hot.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final SearchMediaResultFragment results = results(search);
        AppDriver.waitUntil("results", () -> results.model.list != null && results.model.list.size() == 3);
        assertEquals("Beach sunset", results.model.list.get(2).title);
    }

    @Test
    public void wordShowsMatchingVideosAndUsersAndMoreUsersListsThemAll() throws Exception {
        SearchActivity search = openSearch();
        search(search, "li");
        final SearchMediaResultFragment results = results(search);
        AppDriver.waitUntil("videos and users", () -> results.model.list != null && !results.pauseVideo2());
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < results.model.list.size(); i++) {
            titles.add(results.model.list.get(i).title);
        }
        assertEquals(Arrays.asList("Dumpling class", "City lights"), titles);
        assertEquals("Lina", results.userSearchResult.list.get(0).name);

        // When the users come after the videos are laid out, their row is inserted above the first video, off the
        // top of the list: the user scrolls back up to it.
        results.recyclerView.scrollToPosition(0);
        AppDriver.waitUntil("users row", () -> results.recyclerView.findViewHolderForAdapterPosition(0)
                instanceof SearchUserHeaderViewHolder);
        SearchUserHeaderViewHolder users = (SearchUserHeaderViewHolder) results.recyclerView
                .findViewHolderForAdapterPosition(0);
        assertEquals("Lina", ((TextView) users.userContainer.getChildAt(0).findViewById(R.id.text_title)).getText()
                .toString());
        users.itemView.findViewById(R.id.button_more_user).performClick();
        Activity more = AppDriver.next(search);
        assertEquals(SearchResultUserActivity.class, more.getClass());
        final SearchUserResultFragment list = (SearchUserResultFragment) ((FragmentActivity) more)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        AppDriver.waitUntil("all users", () -> list.model.list != null && list.model.list.size() == 1);
        assertEquals("Lina", list.model.list.get(0).name);
    }

    @Test
    public void searchedWordsAreKeptInHistoryWhichClearsAndEmptySearchesNothing() throws Exception {
        SearchActivity search = openSearch();
        ViewGroup history = SearchActivity.getHistoryContainer(search);
        View tips = search.findViewById(R.id.search_tips);
        search(search, "   ");
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(null, results(search));
        assertEquals(0, history.getChildCount());

        search(search, "li");
        waitForResults(search, "li");
        search(search, "dance");
        waitForResults(search, "dance");
        assertEquals(View.GONE, tips.getVisibility());
        SearchActivity.getSearchInput(search).performClick();
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(Arrays.asList("dance", "li"), texts(history));

        history.getChildAt(1).performClick();
        final SearchMediaResultFragment results = results(search);
        AppDriver.waitUntil("results of the past word",
                () -> results.model.list != null && "Dumpling class".equals(results.model.list.get(0).title));
        assertEquals(Arrays.asList("li", "dance"), texts(history));

        View clear = search.findViewById(R.id.search_history_clear);
        clear.performClick();
        assertEquals(0, history.getChildCount());
        SearchActivity.getSearchInput(search).performClick(); // lists the history from its store again
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, clear.getVisibility());
    }
}

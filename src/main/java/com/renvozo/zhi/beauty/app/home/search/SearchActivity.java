package com.renvozo.zhi.beauty.app.home.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BackPressClickListener2;
import unnamed.ContainerHeightProvider;
import unnamed.HistorySearchClickListener;
import unnamed.HotSearchClickListener;
import unnamed.PreferenceStore;
import unnamed.RequestManager;
import unnamed.SearchActivityShowClickListener;
import unnamed.SearchClearClickListener;
import unnamed.SearchFocusChangeListener;
import unnamed.SearchMediaResultFragment;
import unnamed.StringListHolder;

/**
 * Search: a box in the toolbar with the server's default word as its hint; under it the server's hot words and the
 * words searched before (kept in PreferenceStore, newest first), which give way to the video and user results.
 */
public class SearchActivity extends BaseActivity implements ContainerHeightProvider, View.OnClickListener,
        TextView.OnEditorActionListener {
    static final String EXTRA_HINT = "extra_hint";
    private static final String HISTORY_TABLE = "search_history";
    private static final String HISTORY_KEY = "words";

    private EditText searchInput;
    private TextView actionButton;
    private View tipsView;
    private ViewGroup hotContainer;
    private ViewGroup historyContainer;
    private View historyFooter;
    private View resultContainer;
    private SearchMediaResultFragment resultFragment;
    private boolean active;

    public static void start(Activity activity, String hint) {
        activity.startActivity(new Intent(activity, SearchActivity.class).putExtra(EXTRA_HINT, hint));
    }

    public SearchActivity() {
        registerEventBus = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new BackPressClickListener2(this));
        searchInput = (EditText) findViewById(R.id.search_input);
        actionButton = (TextView) findViewById(R.id.search_action);
        tipsView = findViewById(R.id.search_tips);
        hotContainer = (ViewGroup) findViewById(R.id.search_hot_container);
        historyContainer = (ViewGroup) findViewById(R.id.search_history_container);
        historyFooter = findViewById(R.id.search_history_clear);
        resultContainer = findViewById(R.id.search_result_container);
        resultFragment = (SearchMediaResultFragment) getSupportFragmentManager()
                .findFragmentById(R.id.search_result_container);

        searchInput.setHint(getIntent().getStringExtra(EXTRA_HINT));
        searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchInput.setOnClickListener(new SearchActivityShowClickListener(this));
        searchInput.setOnEditorActionListener(this);
        actionButton.setOnClickListener(this);
        historyFooter.setOnClickListener(new SearchClearClickListener(this));
        refreshHistory(this, true);
        refreshActionButton(this);
        RequestManager.getInstance().searchHot();
    }

    /** The server's hot words, each searched when tapped. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(StringListHolder hotWords) {
        EventBus.getDefault().removeStickyEvent(hotWords);
        hotContainer.removeAllViews();
        if (hotWords.names != null) {
            for (String word : hotWords.names) {
                addWord(hotContainer, word).setOnClickListener(new HotSearchClickListener(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The action button searches while the box is being edited, and otherwise leaves.
        if (searchInput.hasFocus()) {
            doSearch(this);
        } else {
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch(this);
            return true;
        }
        return false;
    }

    @Override
    public int getContainerHeight() {
        return active ? resultContainer.getHeight() : 0;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Searches the word in the box: keeps it first in the history and shows its results. An empty box searches
     * nothing.
     */
    public static void doSearch(SearchActivity activity) {
        String keyword = activity.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> words = activity.readHistory();
        words.remove(keyword);
        words.add(0, keyword);
        PreferenceStore.putString(HISTORY_TABLE, HISTORY_KEY, new Gson().toJson(words));

        activity.searchInput.clearFocus();
        refreshHistory(activity, false);
        if (activity.resultFragment == null) {
            Bundle args = new Bundle();
            args.putString("extra_key_keyword", keyword);
            activity.resultFragment = new SearchMediaResultFragment();
            activity.resultFragment.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_result_container, activity.resultFragment).commit();
        } else {
            activity.resultFragment.getArguments().putString("extra_key_keyword", keyword);
            activity.resultFragment.clearResults();
            activity.resultFragment.reloadResults();
        }
    }

    public void clearHistory() {
        PreferenceStore.clear(HISTORY_TABLE);
    }

    private List<String> readHistory() {
        List<String> words = new Gson().fromJson(PreferenceStore.getString(HISTORY_TABLE, HISTORY_KEY, ""),
                new TypeToken<List<String>>() {
                }.getType());
        return words == null ? new ArrayList<String>() : words;
    }

    private TextView addWord(ViewGroup container, String word) {
        TextView view = (TextView) getLayoutInflater().inflate(R.layout.view_search_word, container, false);
        view.setText(word);
        container.addView(view);
        return view;
    }

    /** Lists the history again, the clear button only when there is some, and shows or hides the hints. */
    public static void refreshHistory(SearchActivity activity, boolean show) {
        activity.historyContainer.removeAllViews();
        List<String> words = activity.readHistory();
        for (String word : words) {
            View view = activity.addWord(activity.historyContainer, word);
            view.setTag(word);
            view.setOnClickListener(new HistorySearchClickListener(activity));
        }
        activity.historyFooter.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        activity.tipsView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void refreshActionButton(SearchActivity activity) {
        activity.actionButton.setText(activity.searchInput.hasFocus() ? R.string.search : R.string.cancel);
    }

    public static void setInputMethodVisible(SearchActivity activity, boolean visible) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            manager.showSoftInput(activity.searchInput, InputMethodManager.SHOW_IMPLICIT);
        } else {
            manager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        }
    }

    public static EditText getSearchInput(SearchActivity activity) {
        return activity.searchInput;
    }

    public static ViewGroup getHistoryContainer(SearchActivity activity) {
        return activity.historyContainer;
    }

    public static View getHistoryFooter(SearchActivity activity) {
        return activity.historyFooter;
    }
}

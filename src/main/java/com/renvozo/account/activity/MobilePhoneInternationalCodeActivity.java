package com.renvozo.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renvozo.MTBaseActivity;
import com.renvozo.account.widget.IndexableExpandListView;
import com.renvozo.zhi.beauty.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import unnamed.ActivityFinishRunnable;
import unnamed.CountryChildClickListener;
import unnamed.CountryCodeAdapter;
import unnamed.CountryCodeClickListener;
import unnamed.CountryCodeRepository;
import unnamed.CountryGroupClickListener;
import unnamed.CountryInfo;
import unnamed.CountrySearchChildClickListener;
import unnamed.CountrySearchGroupClickListener;
import unnamed.CountrySearchTextWatcher;
import unnamed.PinyinConverter;

/**
 * Picks a phone country code from the app's country list, grouped by initial with an index strip,
 * or from a search by name or code. Returns EXTRA_COUNTRY_NAME and EXTRA_COUNTRY_CODE.
 */
public class MobilePhoneInternationalCodeActivity extends MTBaseActivity {

    private static final String TAG = "MobilePhoneInternationalCodeActivity";

    private List<CountryInfo> countries;
    private EditText searchEdit;
    private View searchHintView;
    private View emptySearchView;
    private IndexableExpandListView codeListView;
    private IndexableExpandListView searchListView;
    private CountryCodeAdapter codeAdapter;
    private CountryCodeAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);
        searchEdit = (EditText) findViewById(R.id.country_code_search);
        searchHintView = findViewById(R.id.country_code_search_hint);
        emptySearchView = findViewById(R.id.country_code_search_empty);
        codeListView = (IndexableExpandListView) findViewById(R.id.country_code_list);
        searchListView = (IndexableExpandListView) findViewById(R.id.country_code_search_list);
        findViewById(R.id.country_code_cancel).setOnClickListener(new CountryCodeClickListener(this));
        searchEdit.addTextChangedListener(new CountrySearchTextWatcher(this));
        codeListView.setOnGroupClickListener(new CountryGroupClickListener(this));
        codeListView.setOnChildClickListener(new CountryChildClickListener(this));
        searchListView.setOnGroupClickListener(new CountrySearchGroupClickListener(this));
        searchListView.setOnChildClickListener(new CountrySearchChildClickListener(this));
        countries = CountryCodeRepository.getCountryList(this);
        codeAdapter = bind(codeListView, countries);
    }

    /** Groups the countries by the initial of their name (its pinyin for Chinese names). */
    private CountryCodeAdapter bind(IndexableExpandListView listView, List<CountryInfo> list) {
        TreeMap<String, ArrayList<CountryInfo>> groups = new TreeMap<String, ArrayList<CountryInfo>>();
        for (CountryInfo info : list) {
            String initial = PinyinConverter.getInstance().toPinyin(info.getCountry().substring(0, 1));
            String key = initial.isEmpty() ? "#" : initial.substring(0, 1).toUpperCase(Locale.US);
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<CountryInfo>());
            }
            groups.get(key).add(info);
        }
        CountryCodeAdapter adapter = new CountryCodeAdapter(this, listView, new ArrayList<String>(groups.keySet()),
                new LinkedHashMap<String, ArrayList<CountryInfo>>(groups));
        listView.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        return adapter;
    }

    public static String getTag() {
        return TAG;
    }

    public static CountryCodeAdapter getCodeAdapter(MobilePhoneInternationalCodeActivity activity) {
        return activity.codeAdapter;
    }

    public static CountryCodeAdapter getSearchAdapter(MobilePhoneInternationalCodeActivity activity) {
        return activity.searchAdapter;
    }

    public static View getCodeListView(MobilePhoneInternationalCodeActivity activity) {
        return activity.codeListView;
    }

    public static View getSearchListView(MobilePhoneInternationalCodeActivity activity) {
        return activity.searchListView;
    }

    public static View getSearchHintView(MobilePhoneInternationalCodeActivity activity) {
        return activity.searchHintView;
    }

    public static View getEmptySearchView(MobilePhoneInternationalCodeActivity activity) {
        return activity.emptySearchView;
    }

    /** Countries whose name contains the keyword (any case) or whose code starts with it. */
    public static void filterCountries(MobilePhoneInternationalCodeActivity activity, String keyword) {
        String lower = keyword.trim().toLowerCase(Locale.US);
        List<CountryInfo> found = new ArrayList<CountryInfo>();
        for (CountryInfo info : activity.countries) {
            if (info.getCountry().toLowerCase(Locale.US).contains(lower)
                    || String.valueOf(info.getCountryCode()).startsWith(lower)) {
                found.add(info);
            }
        }
        activity.searchAdapter = activity.bind(activity.searchListView, found);
        activity.emptySearchView.setVisibility(found.isEmpty() && !TextUtils.isEmpty(lower) ? View.VISIBLE : View.GONE);
    }

    public static void setResultAndClose(MobilePhoneInternationalCodeActivity activity, CountryInfo info) {
        Intent data = new Intent();
        data.putExtra("EXTRA_COUNTRY_NAME", info.getCountry());
        data.putExtra("EXTRA_COUNTRY_CODE", info.getCountryCode());
        activity.setResult(RESULT_OK, data);
        hideKeyboardAndFinish(activity);
    }

    /** The keyboard goes first; the screen closes just after. */
    public static void hideKeyboardAndFinish(MobilePhoneInternationalCodeActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        activity.searchEdit.postDelayed(new ActivityFinishRunnable(activity), 100);
    }
}

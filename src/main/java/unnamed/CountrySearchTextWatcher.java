/*
 * Switches the country picker between browse and search modes as the search field changes. An
 * empty field shows the hint and the full code list and hides the search list and the empty-result
 * view. Any text hides the hint and the full list, shows the search list and filters it by the
 * keyword. Only onTextChanged acts; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.renvozo.account.activity.MobilePhoneInternationalCodeActivity;

public class CountrySearchTextWatcher implements TextWatcher {
    MobilePhoneInternationalCodeActivity activity;

    public CountrySearchTextWatcher(MobilePhoneInternationalCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats null and zero-length text the same, so deleting the last
        // character returns to the full list.
        if (TextUtils.isEmpty(s)) {
            MobilePhoneInternationalCodeActivity.getSearchHintView(activity).setVisibility(View.VISIBLE);
            MobilePhoneInternationalCodeActivity.getCodeListView(activity).setVisibility(View.VISIBLE);
            MobilePhoneInternationalCodeActivity.getSearchListView(activity).setVisibility(View.GONE);

            //  搜索栏没有内容，隐藏no search result
            MobilePhoneInternationalCodeActivity.getEmptySearchView(activity).setVisibility(View.GONE);
        } else {
            MobilePhoneInternationalCodeActivity.getSearchHintView(activity).setVisibility(View.GONE);
            MobilePhoneInternationalCodeActivity.getCodeListView(activity).setVisibility(View.GONE);
            MobilePhoneInternationalCodeActivity.getSearchListView(activity).setVisibility(View.VISIBLE);

            // Filtering runs on every change, so typing "ch" filters once for "c" and again for
            // "ch".
            String keyword = s.toString();
            MobilePhoneInternationalCodeActivity.filterCountries(activity, keyword);
        }
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
    }
}

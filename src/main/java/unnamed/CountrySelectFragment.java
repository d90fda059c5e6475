/*
 * Shows the provinces of one Country passed in through the fragment arguments and reports a tapped
 * province to the host activity, which must implement OnCountrySelectedListener. It must be
 * created with newInstance, since onCreate reads the Country back from the arguments. Because
 * attach, create and create-view run in that order, the list is set before the CountryAdapter
 * reads it. Two index values are kept across recreation in the saved instance state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class CountrySelectFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static String TAG = CountrySelectFragment.class.getName();

    private static String ARG_COUNTRY = "COUNTRY";


    private OnCountrySelectedListener listener;
    ArrayList<Province> countries;
    int selectedIndex = 0;
    int shownIndex = -1;

    public static CountrySelectFragment newInstance(Country country) {
        CountrySelectFragment fragment = new CountrySelectFragment();
        Bundle args = new Bundle();
        // Country must be Serializable to go into the Bundle; it is stored under the COUNTRY key
        // that onCreate reads.
        args.putSerializable(ARG_COUNTRY, country);
        fragment.setArguments(args);
        return fragment;
    }

    public CountrySelectFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnCountrySelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnItemClick");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, or with no Country under the key, this code throws a
        // NullPointerException.
        Country country = (Country) getArguments().getSerializable(ARG_COUNTRY);

        countries = country.provinces;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.mta_city_select, container, false);
        ListView lv = (ListView) rootView.findViewById(IdRes.mta_city_select_lv);
        lv.setAdapter(new CountryAdapter(this));
        lv.setOnItemClickListener(this);


        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("curChoice", 0);
            shownIndex = savedInstanceState.getInt("shownChoice", -1);
        }
        return rootView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clicks past the end of the list are ignored, and a click here does not change
        // selectedIndex.
        if (position < countries.size()) {
            final Province province = countries.get(position);
            if (null != listener) {

                listener.onCountrySelected(province);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curChoice", selectedIndex);
        outState.putInt("shownChoice", shownIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}

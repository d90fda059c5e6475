/*
 * Shows the top-level list of areas and reports a tapped entry to the host activity, which must
 * implement OnCitySelectedListener. The list is loaded in onAttach, before onCreateView attaches
 * the CityAdapter that reads it. The selected and shown indexes survive recreation through the
 * saved instance state under the keys curChoice and shownChoice.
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

import java.util.List;

public class CitySelectFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static String TAG = CitySelectFragment.class.getName();


    private OnCitySelectedListener listener;
    List<Country> cities;
    int selectedIndex = 0;
    int shownIndex = -1;

    public static CitySelectFragment newInstance() {
        CitySelectFragment fragment = new CitySelectFragment();
        return fragment;
    }

    public CitySelectFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Loaded on every attach, so a reattached fragment calls CityCodeLoader again.
        cities = CityCodeLoader.getCities(getActivity());
        try {
            listener = (OnCitySelectedListener) activity;
        } catch (ClassCastException e) {
            // A host that does not implement the listener fails at attach time with this message,
            // instead of later on a click.
            throw new ClassCastException(activity.toString()
                    + " must implement OnItemClick");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.mta_city_select, container, false);
        ListView lv = (ListView) rootView.findViewById(IdRes.mta_city_select_lv);
        lv.setAdapter(new CityAdapter(this));
        lv.setOnItemClickListener(this);


        if (savedInstanceState != null) {
            // The defaults of 0 and -1 match the field initialisers when a key is absent.
            selectedIndex = savedInstanceState.getInt("curChoice", 0);
            shownIndex = savedInstanceState.getInt("shownChoice", -1);

        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        // Positions at or past the end fire no callback, though selectedIndex is still updated.
        if (position < cities.size()) {
            final Country city = cities.get(position);
            if (null != listener) {
                listener.onCitySelected(city);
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

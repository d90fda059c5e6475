/*
 * Shows the cities of one Province handed in through the fragment arguments and reports a tapped
 * City to the host activity, which must implement OnProvinceSelectedListener. It must be created
 * with newInstance because onCreate reads the Province back from the arguments. Although onCreate
 * is declared after onCreateView, the framework calls it first, so the cities list is set before
 * the ProvinceAdapter reads it.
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

public class ProvinceSelectFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static String TAG = ProvinceSelectFragment.class.getName();

    private static String ARG_PROVINCE = "PROVINCE";


    private OnProvinceSelectedListener listener;
    ArrayList<City> cities;
    int selectedIndex = 0;
    int shownIndex = -1;

    public static ProvinceSelectFragment newInstance(Province province) {
        ProvinceSelectFragment fragment = new ProvinceSelectFragment();
        Bundle args = new Bundle();
        // Province must be Serializable to go into the Bundle under the PROVINCE key.
        args.putSerializable(ARG_PROVINCE, province);
        fragment.setArguments(args);
        return fragment;
    }

    public ProvinceSelectFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnProvinceSelectedListener) activity;
        } catch (ClassCastException e) {
            // A host without the listener fails here at attach time rather than on the first
            // click.
            throw new ClassCastException(activity.toString()
                    + " must implement OnItemClick");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(LayoutRes.mta_city_select, container, false);
        ListView lv = (ListView) rootView.findViewById(IdRes.mta_city_select_lv);

        lv.setAdapter(new ProvinceAdapter(this));
        lv.setOnItemClickListener(this);


        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("curChoice", 0);
            shownIndex = savedInstanceState.getInt("shownChoice", -1);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments or a missing Province make the next line throw a NullPointerException.
        Province province = (Province) getArguments().getSerializable(ARG_PROVINCE);

        cities = province.cities;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is recorded even when it is past the end of the list and no callback
        // fires.
        selectedIndex = position;
        if (position < cities.size()) {
            final City city = cities.get(position);
            if (null != listener) {

                listener.onProvinceSelected(city);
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

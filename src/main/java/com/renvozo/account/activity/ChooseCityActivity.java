/*
 * Lets the user pick a place on up to three levels and returns it as a Serializable Place under
 * placeKey. CitySelectFragment lists Country entries first. A Country with provinces pushes
 * CountrySelectFragment, and a Province with cities pushes ProvinceSelectFragment, each added to
 * the back stack so back returns one level. A pick at a level with no children ends at once, with
 * the lower levels of the Place set to null. The chosen Country and Province are kept in fields
 * and saved across recreation.
 */
package com.renvozo.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.renvozo.MTBaseActivity;

import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.StringIds2;
import unnamed.ProvinceSelectFragment;
import unnamed.OnProvinceSelectedListener;
import unnamed.CitySelectFragment;
import unnamed.OnCitySelectedListener;
import unnamed.CountrySelectFragment;
import unnamed.OnCountrySelectedListener;
import unnamed.Place;
import unnamed.City;
import unnamed.Country;
import unnamed.Province;

public class ChooseCityActivity extends MTBaseActivity implements OnProvinceSelectedListener,
        OnCitySelectedListener, OnCountrySelectedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.mta_account_choose_city);

        setupToolbar(
                IdRes.mta_top_bar,
                getString(StringIds2.mta_area)
        );

        // On recreation the FragmentManager restores the shown fragment and its back stack itself,
        // so only the picks are read back and no new fragment is committed.
        if (savedInstanceState != null) {
            selectedProvince = (Country) savedInstanceState.getSerializable(STATE_PROVINCE);
            selectedCity = (Province) savedInstanceState.getSerializable(STATE_CITY);
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(IdRes.mta_content_frame,
                CitySelectFragment.newInstance(),
                CitySelectFragment.TAG);
        transaction.commit();
    }

    private static final String STATE_PROVINCE = "selectedProvince";
    private static final String STATE_CITY = "selectedCity";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_PROVINCE, selectedProvince);
        outState.putSerializable(STATE_CITY, selectedCity);
    }

    private Country selectedProvince;
    private Province selectedCity;

    /**
     * Example: a Country with an empty provinces list returns Place(country, null, null) and
     * finishes.
     */
    @Override
    public void onCitySelected(Country c) {
        if (c != null) {
            selectedProvince = c;

            if (c.provinces.size() > 0) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(IdRes.mta_content_frame,
                        CountrySelectFragment.newInstance(c),
                        CountrySelectFragment.TAG);
                transaction.addToBackStack(CountrySelectFragment.TAG);
                transaction.commit();
            } else {
                returnResult(new Place(selectedProvince, null, null));
            }
        }
    }

    @Override
    public void onCountrySelected(Province p) {
        if (p != null) {
            selectedCity = p;
            if (p.cities.size() > 0) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(IdRes.mta_content_frame,
                        ProvinceSelectFragment.newInstance(p),
                        ProvinceSelectFragment.TAG);
                transaction.addToBackStack(ProvinceSelectFragment.TAG);
                transaction.commit();
            } else {
                returnResult(new Place(selectedProvince, selectedCity, null));
            }
        }
    }

    /**
     * A pick at the last level finishes with all three parts taken from the stored fields and this
     * city.
     */
    @Override
    public void onProvinceSelected(City city) {
        if (city != null) {
            returnResult(new Place(selectedProvince, selectedCity, city));
        }
    }

    /**
     * The key under which callers read the returned Place from the result extras.
     */
    public static String placeKey = "place";

    /**
     * A null Place gives RESULT_CANCELED with no data. In both cases finish runs.
     */
    public void returnResult(Place pl) {
        if (pl != null) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(placeKey, pl);
            data.putExtras(bundle);
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}

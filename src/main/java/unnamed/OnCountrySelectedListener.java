/*
 * Receives the Province tapped in CountrySelectFragment's list.
 */
package unnamed;

public interface OnCountrySelectedListener {
    public void onCountrySelected(Province package_bag);
}

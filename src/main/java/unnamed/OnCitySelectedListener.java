/*
 * Implemented by the host activity to receive the entry tapped in CitySelectFragment.
 */
package unnamed;

public interface OnCitySelectedListener {
    public void onCitySelected(Country city);
}

/*
 * Receives the City tapped in ProvinceSelectFragment's list.
 */
package unnamed;

public interface OnProvinceSelectedListener {
    public void onProvinceSelected(City package_bag);
}

/*
 * Serializable country, province and city triple. It can be built from ready objects or from ids
 * and formats a space-separated address. Comparison works as a hierarchy where a deeper level
 * counts only after the levels above it match.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

public class Place implements Serializable {
    public Country country;
    public Province province;
    public City city;

    public Place(Country country, Province province, City city) {
        this.country = country;
        this.province = province;
        this.city = city;
    }

    /**
     * Builds only as deep as the ids stay positive: a null or non-positive id stops the chain, so
     * ids (5, 0, 9) give a country only.
     */
    public Place(Integer countryId, Integer provinceId, Integer cityId) {
        if(countryId != null && countryId > 0) {
            country = new Country(countryId);
            if (provinceId != null && provinceId > 0) {
                province = new Province(provinceId);
                if (cityId != null && cityId > 0) {
                    city = new City(cityId);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "Place{" +
                "country=" + country +
                ", province=" + province +
                ", city=" + city +
                '}';
    }

    public String getAddress() {
        StringBuilder sb = new StringBuilder();
        // Without a country the result is empty. A province or city is appended only if it exists
        // with a non-empty name, and a city only after a province.
        if(country != null) {
            sb.append(country.name);
            if(province != null && !TextUtils.isEmpty(province.name)) {
                sb.append(" " + province.name);
                if(city != null && !TextUtils.isEmpty(city.name)) {
                    sb.append(" " + city.name);
                }
            }
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof Place))
            return super.equals(o);

        Place place = (Place) o;
        // At each level, if both sides have a value their ids must match before the check goes
        // deeper; if either side lacks it, the places are equal only when both lack it.
        if(place.country != null && this.country != null) {
            if (this.country.equals(place.country)) {
                if(place.province != null && this.province != null) {
                    if (this.province.equals(place.province)) {
                        if(place.city != null && this.city != null)
                            return this.city.equals(place.city);
                        else
                            return place.city == this.city;
                    } else {
                        return false;
                    }
                } else {
                    return place.province == this.province;
                }
            } else {
                return false;
            }
        } else {
            return place.country == this.country;
        }
    }
}

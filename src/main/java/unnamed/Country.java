/*
 * Serializable country record that owns a list of Province entries; ordering and equality use only
 * the id and ignore the name and provinces.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class Country implements Serializable, Comparable {
    public String name;
    public int id;
    /**
     * Starts as an empty list, so a new Country always has a non-null province list.
     */
    public ArrayList<Province> provinces = new ArrayList<Province>();

    public Country(int id) {
        this.id = id;
    }

    public Country() {
    }

    @Override
    public int compareTo(Object o) {
        if(o instanceof Country) {
            Country country = (Country)o;
            // Orders by ascending id; for example, ids 2 and 5 give -3. Arguments of any other
            // type compare as 0.
            return this.id - country.id;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "Country{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof Country) {
            Country country = (Country)o;
            return country.id == this.id;
        } else {
            return super.equals(o);
        }
    }
}

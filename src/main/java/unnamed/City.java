/*
 * Serializable city record where ordering and equality both look only at the numeric id, so two
 * cities with different names but the same id compare as equal.
 */
package unnamed;

import java.io.Serializable;

public class City implements Serializable, Comparable {
    public String name;
    public int id;

    public City(int id) {
        this.id = id;
    }

    public City() {
    }

    @Override
    public int compareTo(Object o) {
        if(o instanceof City) {
            City city = (City) o;
            // Orders by ascending id; for example, ids 7 and 3 give 4, so 7 sorts after 3.
            return this.id - city.id;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "City{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof City) {
            City city = (City)o;
            return city.id == this.id;
        } else {
            return super.equals(o);
        }
    }
}

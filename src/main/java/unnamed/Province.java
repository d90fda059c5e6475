/*
 * Serializable province record holding a list of City entries; ordering and equality look only at
 * the id.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class Province implements Serializable, Comparable {
    public String name;
    public int id;
    /**
     * Starts as an empty list, so a new Province always has a non-null city list.
     */
    public ArrayList<City> cities = new ArrayList<City>();

    public Province() {
    }

    public Province(int id) {
        this.id = id;
    }

    @Override
    public int compareTo(Object o) {
        if(o instanceof Province) {
            Province province = (Province)o;
            // Orders by ascending id; for example, 4 against 9 gives -5. Non-Province arguments
            // give 0.
            return this.id - province.id;
        }

        return 0;
    }

    @Override
    public String toString() {
        return "Province{" +
                "name='" + name + '\'' +
                ", id=" + id +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof Province) {
            Province province = (Province) o;
            return province.id == this.id;
        } else {
            // A null or non-Province argument falls back to identity comparison.
            return super.equals(o);
        }
    }
}

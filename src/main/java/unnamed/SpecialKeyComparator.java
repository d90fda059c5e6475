/*
 * Orders string keys so "@" comes before ordinary keys and "#" after them, while ordinary keys
 * compare with String.compareTo.
 */
package unnamed;

import java.util.Comparator;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SpecialKeyComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareKeys((String) o1, (String) o2);
    }

    public int compareKeys(String key1, String key2) {
        // For example, ("a", "#") gives -1 and ("#", "a") gives 1, so "#" ends up last.
        if (!key1.equals("@") && !key2.equals("#")) {
            return ((key1.equals("#")) || (key2.equals("@"))) ? 1 : key1.compareTo(key2);
        } else {
            return -1;
        }
    }
}

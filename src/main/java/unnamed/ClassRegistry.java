/*
 * Keeps a list of class names, adding each name at most once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ClassRegistry {

    private final List<String> registeredClasses = new ArrayList<>(10);

    public boolean isRegistered(Class cls) {
        // Matches by getName, so distinct classes that share a name count as already registered.
        return registeredClasses.contains(cls.getName());
    }

    public void register(Class cls) {
        if (!isRegistered(cls))
            registeredClasses.add(cls.getName());
    }
}

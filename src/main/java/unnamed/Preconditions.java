/*
 * Argument checks that throw when a condition is false. checkTrue throws AssertionError even when
 * JVM assertions are disabled. requireNonNull returns its argument so it can be used inline.
 */
package unnamed;

public class Preconditions {
    public static void checkArgument(boolean condition, String errorMessage) {
        if (!condition) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkTrue(boolean condition, String errorMessage) {
        if (!condition) {
            throw new AssertionError(errorMessage);
        }
    }

    public static <T> T requireNonNull(T obj, String name) {
        if (obj == null) {
            throw new IllegalArgumentException(name + " should not be null!");
        }
        return obj;
    }
}

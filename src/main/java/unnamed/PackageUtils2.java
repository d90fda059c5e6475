package unnamed;

/**
 * Package helpers for the social platforms.
 */
public class PackageUtils2 {

    /**
     * Returns the package name of a class, or null for a class in the default package.
     */
    public static String a(Class<?> clazz) {
        Package pkg = clazz.getPackage();
        return pkg == null ? null : pkg.getName();
    }
}

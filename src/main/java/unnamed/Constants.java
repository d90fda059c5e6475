/*
 * Empty holder with a package-private constructor and no members.
 */
package unnamed;

public class Constants {

    Constants() {}

}

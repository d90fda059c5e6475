/*
 * Interface with one method, getAutograph, that returns a String.
 */
package unnamed;

public interface StringSupplier {
    String getAutograph();
}

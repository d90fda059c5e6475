/*
 * Single-method interface reporting whether something is ready.
 */
package unnamed;

public interface StateChecker {
    boolean isReady();
}

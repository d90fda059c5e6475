/*
 * Single-method callback that delivers one int through onAuthResult.
 */
package unnamed;

public interface IntCallback {
    void onAuthResult(int i);
}

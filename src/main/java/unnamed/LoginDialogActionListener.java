/*
 * Callback receiving one integer action code, which LoginDialogActionHandler interprets.
 */
package unnamed;

public interface LoginDialogActionListener {
    void onAction(int code);
}

package unnamed;

/**
 * Shows a prepared message; handed to input filters and request callbacks that report to the user.
 */
public interface ToastCallback {
    void show();
}

package unnamed;

/**
 * Told when a platform sign-in has succeeded.
 */
public interface LoginListener {

    void onLoginSuccess();
}

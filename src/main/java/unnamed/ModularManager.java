package unnamed;

/**
 * The offline page modules of the web views. Only the callback through which a module's unpacking is reported
 * is used here.
 */
public class ModularManager {

    /** Status 1003 while a module is being unpacked, 1004 when it is ready, 1005 when it failed. */
    public interface Callback {

        void onModularStatus(int status, boolean needClearCache);
    }
}

package unnamed;

/**
 * A request handed to a SharePlatform. Subclasses carry the data of one action and say which
 * action it is.
 */
public abstract class ShareContent {
    public PlatformActionListener listener;
    public String uninstalledTip;
    public boolean toastOnUninstalled = true;
    public boolean showProgress = true;
    public boolean ready;
    public String message;

    public abstract int getType();
}

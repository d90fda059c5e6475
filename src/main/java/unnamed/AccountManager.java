/*
 * Keeps one lazily created, process-wide account holder with agreement settings and public
 * callback fields. Its accountCallback listener is bound to that same instance. logout clears the
 * saved token before announcing a ClearAccountEvent on the default EventBus.
 */
package unnamed;

import android.content.Context;

import com.renvozo.account.oauth.AccessTokenKeeper;

import java.io.Serializable;
import org.greenrobot.eventbus.EventBus;

public class AccountManager implements Serializable, Cloneable {

  private static AccountManager instance = null;
  public String agreementUrl = "http://mob.example/agreement.html";
  public boolean agreementAccepted = false;

  public StringSupplier registerCallback;
  public IntCallback authCallback;

  public LoginFlowListener loginCallback;

  private AccountManager() {
    super();
  }

  public static AccountManager getInstance() {
    if (instance == null) {
      synchronized (AccountManager.class) {
        // Checked again under the lock, so that of two threads that both saw null only the first
        // creates the instance.
        if (instance == null) {
          instance = new AccountManager();
        }
      }
    }
    return instance;
  }

  public UserCallback accountCallback = new AccountEventListener(this);

  public void logout(Context paramContext) {
    AccessTokenKeeper.clear(paramContext);
    EventBus.getDefault().post(new ClearAccountEvent());
  }
}

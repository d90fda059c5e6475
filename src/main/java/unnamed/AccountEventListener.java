/*
 * Turns a loaded user into stored and broadcast state for AccountManager. onUserLoaded saves the
 * user through DBHelper and keeps its numeric id, as a decimal string, through AccessTokenKeeper.
 * It then posts the user on the default EventBus. onFinish posts a Constants event.
 */
package unnamed;

import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.zhi.beauty.app.Beautyme;
import org.greenrobot.eventbus.EventBus;

class AccountEventListener implements UserCallback {

  final AccountManager owner;

  AccountEventListener(AccountManager owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onUserLoaded(User paramUser) {
    // The account screens read the signed-in account's id and user from here.
    DBHelper.insertUser(paramUser);
    AccessTokenKeeper.keepAccount(Beautyme.getInstance(), Long.toString(paramUser.getId()));
    // Two event types carry the same user, so subscribers of either type receive it.
    EventBus.getDefault().post(new UserHolder(paramUser));
    EventBus.getDefault().post(new UserHolder2(paramUser));
  }

  @Override
  public void onFinish() {
    EventBus.getDefault().post(new Constants());
  }
}

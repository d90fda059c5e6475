package unnamed;

import com.renvozo.account.bean.User;
import org.greenrobot.eventbus.EventBus;

class AccountEventListener implements UserCallback {

  final AccountManager owner;

  AccountEventListener(AccountManager owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onUserLoaded(User paramUser) {
    EventBus.getDefault().post(new UserHolder(paramUser));
    EventBus.getDefault().post(new UserHolder2(paramUser));
  }

  @Override
  public void onFinish() {
    EventBus.getDefault().post(new Constants());
  }
}

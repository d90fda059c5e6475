package unnamed;

import com.renvozo.account.bean.User;

class AccountEventListener implements UserCallback {

  final AccountManager owner;

  AccountEventListener(AccountManager owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onUserLoaded(User paramUser) {
    EventDispatcher.getInstance().post(new UserHolder(paramUser));
    EventDispatcher.getInstance().post(new UserHolder2(paramUser));
  }

  @Override
  public void onFinish() {
    EventDispatcher.getInstance().post(new Constants());
  }
}

package unnamed;

import com.renvozo.zhi.beauty.model.AuthCheckModel;

/**
 * Applies the auth check: a session_status of 1 means the signed-in user's token is no longer
 * valid, locale 1 is the English error-message locale, and a latest version with push data is
 * shown as an update notice.
 */
class AuthCheckCallback extends ResultCallback<AuthCheckModel> {
    final RequestManager owner;

    AuthCheckCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AuthCheckModel model) {
        if (model == null) {
            return;
        }
        if (model.session_status == 1 && UserManager.hasUser()) {
            UserManager.clearUser();
        }
        RequestManager.setIpLocale(model.locale == 1);
        if (model.latest_version != null && model.latest_version.d != null) {
            RequestManager.dispatchPushData(model.latest_version.d);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}

/*
 * Receives the outcome of Sina authorization and reports it to the platform under type 65537.
 * onComplete builds a token from the bundle: an invalid one shows a long Toast, with any code
 * appended, and stops; a valid one saves token and uid, saves the nickname when given, reports
 * success and then calls the listener. Cancel calls notifyEnd, while exceptions and dialog errors
 * report -1006 with their message.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;

public class WeiboAuthCallback implements WeiboAuthListener {
	final LoginListener listener;
	final PlatformSinaWeibo weibo;

	public WeiboAuthCallback(PlatformSinaWeibo weibo, LoginListener listener) {
		this.weibo = weibo;
		this.listener = listener;
	}

	@Override
	public void onComplete(Bundle values) {
		Logger.debug("onComplete");
		// When the platform is not authorizing, the bundle is ignored and nothing is saved.
		if (!PlatformSinaWeibo.isAuthorizing(weibo)) {
			return;
		}

		// 从 Bundle 中解析 Token
		final String token = values.getString("access_token");
		final String expires_in = values.getString("expires_in");
		final String uid = values.getString("uid");
		final String nickname = values.getString("userName");

		final OAuthToken authToken = new OAuthToken(token, expires_in);
		if (!authToken.isValid()) {
			final String code = values.getString("code");
			String message = PlatformSinaWeibo.getSdkResources(weibo).getString(StringRes.weibosdk_demo_toast_auth_failed);
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			Toast.makeText(PlatformSinaWeibo.getActivity(weibo), message, Toast.LENGTH_LONG).show();
			return;
		}

		// Saving comes before notifyResult and onLoginSuccess, so both run with the token already
		// stored.
		WeiboPrefs.saveToken(PlatformSinaWeibo.getContext(weibo), authToken, uid);

		if (nickname != null)
			WeiboPrefs.saveUserName(PlatformSinaWeibo.getAppContext(weibo), nickname);

		PlatformSinaWeibo.notifyResult(weibo,
				65537,
				new ShareResult(
						0,
						PlatformSinaWeibo.getResources(weibo).getString(
								StringRes.login_success)),
				new Object[0]);

		// The listener may be null; the platform is notified either way.
		if (listener != null) {
			listener.onLoginSuccess();
		}
	}

	@Override
	public void onCancel() {
		Logger.debug("onCancel");
		PlatformSinaWeibo.notifyEnd(weibo, 65537);
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Logger.debug("onWeiboException");
		PlatformSinaWeibo.notifyException(weibo, 65537,
				new ShareResult(-1006, e.getMessage()), new Object[0]);
	}

	@Override
	public void onError(WeiboDialogError e) {
		Logger.debug("onError");
		PlatformSinaWeibo.notifyError(weibo, 65537,
				new ShareResult(-1006, e.getMessage()), new Object[0]);
	}
}

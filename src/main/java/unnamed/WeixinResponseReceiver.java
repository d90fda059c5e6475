/*
 * Turns Weixin's broadcast result into platform callbacks. A reply carrying an auth code continues
 * login. Any other reply becomes a result for the platform's current request code: -4 is reported
 * as a denial, -2 as a cancel, 0 as success, and anything else as -1006.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvozo.libmtsns.Weixin.PlatformWeixin;

/**
 * <p>
 * COM:微信请求回调接收器
 * </p>
 *
 */
public class WeixinResponseReceiver extends BroadcastReceiver {
	final PlatformWeixin weixin;

	public WeixinResponseReceiver(PlatformWeixin mtWeixin) {
		weixin = mtWeixin;
	}

	@Override
	public void onReceive(Context _context, Intent _intent) {
		// A missing errCode reads as -1, which, without an auth code, lands in the default branch.
		int errCode = _intent.getIntExtra("errCode", -1);
		String authCode = _intent.getStringExtra("authCode");
        // The key must be "transation" exactly as written; a missing value makes isTimeLine return
        // false.
        String transaction = _intent.getStringExtra("transation");
		Logger.error("Chat Receiver running errCode:" + errCode+" transation:"+transaction);
		if (authCode != null) {
			Logger.error("from command_sendauth: "
					+ " errorCode:" + errCode + " currentAction "
					+ PlatformWeixin.getRequestCode(weixin));
			// A saved code continues according to the request code: 3005 exchanges it for a token
			// and 3008 queries user info. A non-zero errCode is only logged.
			if (0 == errCode) {
				WeixinPrefs.saveAuthCode(PlatformWeixin.getActivity(weixin),
						authCode);
				if (PlatformWeixin.getRequestCode(weixin) == 3005) {
					PlatformWeixin.fetchAccessToken(weixin, authCode);
				} else if (PlatformWeixin.getRequestCode(weixin) == 3008) {
					PlatformWeixin.queryUserInfo(weixin);
				}
			}
		} else {
			boolean isTimeLine;
			switch (errCode) {
				case -4:
					PlatformWeixin.notifyResult(weixin, PlatformWeixin.getRequestCode(weixin),
							new ShareResult(-1008,
									_context.getString(StringResourceIds.weixin_errcode_deny)), 
									new Object[0]);
					break;
				case -2:
					PlatformWeixin.notifyCancel(weixin, PlatformWeixin.getRequestCode(weixin));
					break;
				case 0:
					isTimeLine = WeixinScene.isTimeLine(transaction);
					Logger.debug("isTimeLine:"+isTimeLine);
					PlatformWeixin.notifyResult(weixin, PlatformWeixin.getRequestCode(weixin),
							ShareResult.fromCode(_context, 0),new Object[]{isTimeLine});
					break;
				default:
					PlatformWeixin.notifyResult(weixin, PlatformWeixin.getRequestCode(weixin),
							ShareResult.fromCode(_context, -1006),
							new Object[0]);
					break;
			}
		}
	}

}

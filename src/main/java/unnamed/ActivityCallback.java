/*
 * Forwards platform callbacks to an SNSExtendsActivity, picking the handler from the action type
 * and result code; type 65537 goes to the login handlers and every other type to the general ones.
 */
package unnamed;

import com.renvozo.libmtsns.SNSExtendsActivity;

public class ActivityCallback extends PlatformActionListener {
	final SNSExtendsActivity activity;

	public ActivityCallback(SNSExtendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStatus(SharePlatform platform, int type, ShareResult result,
			Object... out) {
		switch (type) {
		case 65537:
			switch (result.getCode()) {
			// Login treats -1003 as cancel, while other types use -1002 below; a login result of
			// -1002 therefore reaches handleLoginFailure.
			case -1003:
				activity.handleCancel();
				break;
			case 0:
				activity.handleLoginSuccess();
				break;
			default:
				activity.handleLoginFailure(result);
				break;
			}
			break;
		default:
			switch (result.getCode()) {
			case -1002:
				activity.handleCancel();
				break;
			case -1001:
				// Code -1001 is swallowed: no handler runs.
				break;
			case 0:
				activity.handleSuccess(type, out);
				break;
			default:
				activity.handleFailure(type, result);
				break;
			}
			break;
		}
	}

	@Override
	public void onBegin(SharePlatform platform, int type) {
		// Only type 65537 reports a start; other types begin silently.
		if (type == 65537) {
			activity.handleLoginStart();
		}
	}

	@Override
	public void onProgress(SharePlatform platform, int type, int percent) {
		activity.handleProgress(type, percent);
	}

}

/*
 * Builds and sends the account service's HTTP calls: account and nickname checks, phone
 * verification codes, phone registration and login, reading and updating the profile, linking
 * third-party platforms, and the country-code list. Each public method fills a new UrlParams with
 * the fixed source value and its own fields, hashes any password with Md5Utils.md5, and passes it
 * to sendRequest, uploadRequest or sendRawRequest from BaseAccountApi. Those methods add the
 * common parameters and queue the request, and the result comes back later through the callback.
 * Methods that read oauth need an instance built with an OauthBean. Login, registration and phone
 * binding all post to the access-token endpoint and differ only by grant_type and a few extra
 * fields.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renvozo.account.bean.ResultBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.bean.UserInfoParameters;
import com.renvozo.account.oauth.OauthBean;

import java.io.File;
import java.util.HashMap;

public class AccountApi extends BaseAccountApi {
	/**
	 * These URLs are static finals, so they are built once when the class loads from the base URL
	 * configured at that moment. The captcha URL and checkPhoneVerifyCode use the backup API URL
	 * instead.
	 */
	private static final String usersUrl = baseUrl + "/users/";
	private static final String accessTokenUrl = baseUrl + "/oauth/access_token.json";
	private static final String phoneCountryCodeUrl = baseUrl + "/common/phone_country_code.json";
	private static final String captchaUrl = AppConfig.getInstance().getBackupApiUrl() + "/common/appcaptcha";

	/**
	 * Leaves oauth and accessToken null, so it suits only calls that never read oauth, such as the
	 * checks, verification codes, phone login and registration.
	 */
	public AccountApi() {
		super(null);
	}

	public AccountApi(OauthBean oauth) {
		super(oauth);
	}

	/**
	 * 检查账号是否被占用
	 */
	public void checkAccount(String name, int phone_cc, BaseApiCallback<ResultBean> callbackk) {
		// The server answers in a ResultBean through the callback, saying whether this username is
		// free for the given phone country code.
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.addInt("phone_cc", phone_cc);
		params.add("username", name);
		String url = usersUrl + "check_account.json";
		sendRequest(url, params, "POST", callbackk);
	}
	/**
	 * 检查用户昵称是否可用
	 *
	 */
	public void checkName(String name, BaseApiCallback<ResultBean> callbackk) {
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.add("name", name);

		String url = usersUrl + "check_name.json";
		sendRequest(url, params, "POST", callbackk);
	}
	/**
	 * 向手机发送验证码请求
	 *
	 * @param type       操作类型
	 * @param password   发送前经过哈希处理
	 * @param captchaStr 验证码串
	 * @param is_resend  重新发送标识
	 */
	public void sendPhoneVerifyCode(Context context, String type, String password, String phone, int phone_cc, String captchaStr, int is_resend,
									BaseApiCallback<ResultBean> callback) {
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.addInt("phone_cc", phone_cc);
		params.add("phone", phone);
		params.add("type", type);
		params.addInt("is_resend", is_resend);

		// The hashed password and the access token are sent only when a password is given.
		// sendPhoneVerifyCodeSimple passes "", so neither is sent on that path. accessToken is the
		// value copied from oauth at construction, and it is null for instances made without one.
		if (!TextUtils.isEmpty(password)) {
			params.add("password", Md5Utils.md5(password));
			if (!TextUtils.isEmpty(accessToken)) {
				params.add("access_token", accessToken);
			}
		}
		params.addInt("is_resend", is_resend);
		// The uuid and the captcha are sent only when a context is given, so a captcha string
		// without a context is dropped. getCaptchaUrl asks for the captcha image using the same
		// getDeviceUuid value, so the typed code travels with the uuid it was shown for.
		if (context != null) {
			params.add("uuid", getDeviceUuid(context));
			if (!TextUtils.isEmpty(captchaStr)) {
				params.add("captcha_code", captchaStr);
			}
		}
		String url = usersUrl + "send_verify_code_to_phone.json";
		sendRequest(url, params, "POST", callback);
	}
	/**
	 * 校验手机验证码是否正确
	 */
	public void checkPhoneVerifyCode(String phone, int phone_cc, String verifyCode, String type,
									 BaseApiCallback<ResultBean> callback) {
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.addInt("phone_cc", phone_cc);
		params.add("phone", phone);
		params.add("type", type);

		// An empty verify code is left out and not sent blank.
		if (!TextUtils.isEmpty(verifyCode)) {
			params.add("verify_code", verifyCode);
		}
		// Unlike the other user endpoints, this one is built on the backup API URL, not on
		// usersUrl.
		String url = AppConfig.getInstance().getBackupApiUrl() + "/users/check_phone_verify_code.json";
		sendRequest(url, params, "POST", callback);
	}

	/**
	 * 向手机发送验证码请求（不带密码和验证码串）
	 */
	public void sendPhoneVerifyCodeSimple(Context context, String type, String phone, int phone_cc, int is_resend,
										  BaseApiCallback<ResultBean> callback) {
		// Passes an empty password and captcha, so the request carries only the basic fields, plus
		// the uuid when context is not null.
		sendPhoneVerifyCode(context, type, "", phone, phone_cc, "", is_resend, callback);
	}
	/**
	 * 为修改绑定手机发送验证码请求
	 */
	public void sendChangePhoneVerifyCode(String phone, String password, int phone_cc, BaseApiCallback<ResultBean> callback) {
		// Always sends the hashed password and oauth's access token, with the type fixed to
		// change_user_phone and is_resend set to 0. It sends no uuid and no captcha, so oauth must
		// not be null.
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.addInt("phone_cc", phone_cc);
		params.add("phone", phone);
		params.add("type", "change_user_phone");
		params.add("password", Md5Utils.md5(password));
		params.add("access_token", oauth.getAccess_token());
		params.addInt("is_resend", 0);
		String url = usersUrl + "send_verify_code_to_phone.json";
		sendRequest(url, params, "POST", callback);
	}

	/**
	 * 通过手机重设密码
	 *
	 * @param password   发送前经过哈希处理
	 */
	public void resetPasswordByPhone(String phone, String password, int phone_cc, String verifyCode, BaseApiCallback<ResultBean> callback) {
		// The password is hashed here, so callers pass the plain value. On success the ResultBean
		// comes back with no new token.
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.add("phone", phone);
		params.add("password", Md5Utils.md5(password));
		params.add("verify_code", verifyCode);
		params.addInt("phone_cc", phone_cc);

		String url = usersUrl + "reset_password_by_phone_verify_code.json";
		sendRequest(url, params, "POST", callback);
	}

	/**
	 * 获取用户基本信息
	 */
	public void getUserInfo(BaseApiCallback<User> callback) {
		// A GET request, so sendRequest puts these fields and the common parameters into the query
		// string and not into a form body.
		UrlParams params = new UrlParams();
		params.add("access_token", oauth.getAccess_token());
		params.add("source", "302700");
		params.addInt("with_connected_platforms", 1);
		String url = usersUrl + "show.json";
		sendRequest(url, params, "GET", callback);
	}

	/**
	 * 修改用户信息
	 */
	public void updateUserInfo(UserInfoParameters info, BaseApiCallback<User> callback) {
		// A null info sends nothing, and the callback is never called.
		if (info != null) {
			UrlParams params = new UrlParams();
			params.add("access_token", oauth.getAccess_token());
			params.add("source", "302700");

			if (!TextUtils.isEmpty(info.getName())) {
				params.add("name", info.getName());
			}
			// Gender is sent only when it is positive, so 0 or null leaves it out.
			if (info.getGender() != null && info.getGender() > 0) {
				params.addInt("gender", info.getGender());
			}
			if (!TextUtils.isEmpty(info.getBirthday())) {
				// Dashes become slashes, so "1990-05-12" is sent as "1990/05/12".
				params.add("birthday", info.getBirthday().replaceAll("-", "/"));
			}
			// A null or -1 region id leaves the field out. Any value of 0 or more is sent.
			if (info.getCountry_id() != null && info.getCountry_id() > -1) {
				params.addInt("country", info.getCountry_id());
			}
			if (info.getProvince_id() != null && info.getProvince_id() > -1) {
				params.addInt("province", info.getProvince_id());
			}
			if (info.getCity_id() != null && info.getCity_id() > -1) {
				params.addInt("city", info.getCity_id());
			}
			// The avatar goes as a multipart upload only when the path is not empty and the file
			// exists on disk. Otherwise the same fields are posted without an image.
			if (!TextUtils.isEmpty(info.getAvatar()) && new File(info.getAvatar()).exists()) {
				HashMap<String, File> files = new HashMap<String, File>();
				files.put("avatar", new File(info.getAvatar()));
				String url = usersUrl + "update.json";
				uploadRequest(url, params, files, callback);
			} else {
				String url = usersUrl + "update.json";
				sendRequest(url, params, "POST", callback);
			}
		}
	}

	/**
	 * 注册新用户
	 *
	 * @param password   发送前经过哈希处理
	 */
	public void registerByPhone(String phone, String password, int phone_cc, String verifyCode, BaseApiCallback<OauthBean> callback) {
		// Posts to the access-token endpoint with grant_type phone and verify_type register, so a
		// successful call returns an OauthBean and not a ResultBean.
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.add("client_secret", "YOUR_CLIENT_SECRET");
		params.add("grant_type", "phone");
		params.addInt("phone_cc", phone_cc);
		params.add("phone", phone);
		params.add("password", Md5Utils.md5(password));
		params.add("verify_code", verifyCode);
		params.add("verify_type", "register");
		sendRequest(accessTokenUrl, params, "POST", callback);
	}

	/**
	 * 第三方首次登陆创建新用户
	 *
	 * @param use_external_avatar 是否使用第三方提供的头像
	 */
	public void createUserInInitialLogin(UserInfoParameters info, boolean use_external_avatar, BaseApiCallback<OauthBean> callback) {
		// Needs an oauth that holds an initial_login_token. Unlike updateUserInfo, name and gender
		// are always added, with no empty check. A null info sends nothing.
		if (info != null) {
			UrlParams params = new UrlParams();

			params.add("initial_login_token", oauth.getInitial_login_token());
			params.addInt("use_external_avatar", use_external_avatar ? 1 : 0);

			params.add("name", info.getName());
			params.addInt("gender", info.getGender());

			if (!TextUtils.isEmpty(info.getBirthday())) {
				params.add("birthday", info.getBirthday().replaceAll("-", "/"));
			}
			if (info.getCountry_id() != null && info.getCountry_id() > -1) {
				params.addInt("country", info.getCountry_id());
			}
			if (info.getProvince_id() != null && info.getProvince_id() > -1) {
				params.addInt("province", info.getProvince_id());
			}
			if (info.getCity_id() != null && info.getCity_id() > -1) {
				params.addInt("city", info.getCity_id());
			}
			params.add("source", "302700");

			// The same avatar rule as in updateUserInfo: only an existing file switches the
			// request to uploadRequest.
			String path = info.getAvatar();
			if (!TextUtils.isEmpty(path) && new File(path).exists()) {
				HashMap<String, File> files = new HashMap<String, File>();
				files.put("avatar", new File(path));
				String url = usersUrl + "create_in_initial_login.json";
				uploadRequest(url, params, files, callback);
			} else {
				String url = usersUrl + "create_in_initial_login.json";
				sendRequest(url, params, "POST", callback);
			}
		}
	}

	public void loginByPhoneWithCaptcha(Context context, String phone, String password, int phone_cc, String captchaStr,
										BaseApiCallback<OauthBean> callback) {
		UrlParams params = new UrlParams();
		// The uuid and captcha are added first, and only when a context is given. loginByPhone
		// then adds the credentials to the same params.
		if (context != null) {
			params.add("uuid", getDeviceUuid(context));
			if (!TextUtils.isEmpty(captchaStr)) {
				params.add("captcha_code", captchaStr);
			}
		}
		loginByPhone(params, phone, password, phone_cc, callback);
	}

	/**
	 * 重置密码后登录
	 *
	 * @param phone   phone
	 * @param pas     发送前经过哈希处理
	 */
	public void loginAfterPasswordReset(String phone, String pas, int phoneCC, BaseApiCallback<OauthBean> cb) {
		// Only login_from is added here. The password is hashed inside loginByPhone, so pas must
		// be the plain value.
		UrlParams params = new UrlParams();
		params.add("login_from", "after_reset_password");
		loginByPhone(params, phone, pas, phoneCC, cb);
	}

	/**
	 * It is public and takes params from the caller so that wrappers can add extra fields first.
	 * It adds the fixed login fields and hashes the password, so callers must never hash it
	 * themselves.
	 */
	public void loginByPhone(UrlParams params, String phone, String password, int phone_cc, BaseApiCallback<OauthBean> callback) {
		params.add("source", "302700");
		params.add("client_secret", "YOUR_CLIENT_SECRET");
		params.add("grant_type", "phone");
		params.addInt("phone_cc", phone_cc);
		params.add("phone", phone);
		params.add("password", Md5Utils.md5(password));
		sendRequest(accessTokenUrl, params, "POST", callback);
	}

	/**
	 * 第三方首次登录时绑定已有账号
	 *
	 * @param password     发送前经过哈希处理
	 * @param credentialId 作为verify_type发送
	 */
	public void bindPhone(String phone, String password, int phone_cc, String verifyCode, String credentialId,
						  BaseApiCallback<OauthBean> callback) {
		// The phone credentials are posted together with oauth's initial_bind_token. Success
		// returns an OauthBean, so oauth must come from the earlier third-party login step.
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.add("client_secret", "YOUR_CLIENT_SECRET");
		params.add("grant_type", "phone");
		params.addInt("phone_cc", phone_cc);
		params.add("phone", phone);
		params.add("password", Md5Utils.md5(password));
		params.add("verify_code", verifyCode);
		params.add("verify_type", credentialId);
		// 此值从oauth bean里获得
		params.add("initial_bind_token", oauth.getInitial_bind_token());

		sendRequest(accessTokenUrl, params, "POST", callback);
	}


	public void connectExternalPlatform(String platform, String external_token, BaseApiCallback<OauthBean> callback) {
		// Swaps an external platform token for an OauthBean through grant_type connect. No
		// password or phone is sent, and oauth is not read, so an instance without oauth works.
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.add("client_secret", "YOUR_CLIENT_SECRET");
		params.add("grant_type", "connect");
		params.add("platform", platform);
		params.add("external_token", external_token);
		sendRequest(accessTokenUrl, params, "POST", callback);
	}

	/**
	 * 绑定第三方账号
	 */
	public void bindExternalPlatform(String platform, String external_token, BaseApiCallback<User> callback) {
		// Needs a signed-in oauth, because its access token ties the platform to the current user.
		// The updated User comes back.
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.add("access_token", oauth.getAccess_token());
		params.add("platform", platform);
		params.add("external_token", external_token);

		String url = usersUrl + "bind_external_platform.json";
		sendRequest(url, params, "POST", callback);
	}
	/**
	 * 解除第三方账号绑定
	 */
	public void unbindExternalPlatform(String platform, BaseApiCallback<ResultBean> callback) {
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.add("access_token", oauth.getAccess_token());
		params.add("platform", platform);

		String url = usersUrl + "unbind_external_platform.json";
		sendRequest(url, params, "POST", callback);
	}

	/**
	 * 修改绑定手机
	 */
	public void changeUserPhone(String verifyCode, BaseApiCallback<ResultBean> callback) {
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.add("verify_code", verifyCode);
		params.add("initial_bind_token", oauth.getAccess_token());

		String url = usersUrl + "change_user_phone.json";
		sendRequest(url, params, "POST", callback);
	}
	/**
	 * 获取国家phone_cc
	 */
	public void getPhoneCountryCodes(ResponseCallback<String> callback) {
		// Uses sendRawRequest, so the callback gets the raw response text, and no request tag is
		// set.
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		sendRawRequest(phoneCountryCodeUrl, params, "POST", callback);
	}
	/**
	 * A static method: it builds the captcha image URL with the uuid and source as query
	 * parameters and logs it. context must not be null.
	 */
	public static String getCaptchaUrl(Context context) {
		StringBuffer captchaUrlSb = new StringBuffer(captchaUrl);
		captchaUrlSb.append("?uuid=").append(getDeviceUuid(context)).append("&source=").append("302700");
		Logger2.debug(logTag, ">>>captchaUrl = " + captchaUrlSb.toString());
		return captchaUrlSb.toString();
	}

	/**
	 * The telephony device id is used only when READ_PHONE_STATE is granted. When that id is
	 * missing or empty, it falls back to UuidUtils.getUuid. context must not be null.
	 */
	private static String getDeviceUuid(Context context) {
		String uuid = null;
		if (context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			uuid = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		if (TextUtils.isEmpty(uuid)) {
			uuid = UuidUtils.getUuid(context);
		}
		return uuid;
	}

	/**
	 * 验证密码
	 */
	public void verifyPassword(String password, BaseApiCallback<ResultBean> callback) {
		// The password is hashed before it is sent, so callers pass the plain value, and a
		// ResultBean tells whether it matched.
		UrlParams params = new UrlParams();
		params.add("source", "302700");
		params.add("password", Md5Utils.md5(password));
		// 此值从oauth bean里获得
		params.add("initial_bind_token", oauth.getAccess_token());

		String url = usersUrl + "verify_password.json";
		sendRequest(url, params, "POST", callback);
	}

}

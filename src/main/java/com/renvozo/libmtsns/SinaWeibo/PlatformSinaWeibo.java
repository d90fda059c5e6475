/*
 * Connects the shared platform base to the Weibo API for login, logout, posting, account queries
 * and sharing through the installed client app. Login runs SSO authorization with a lazily built
 * AuthInfo, and the SsoHandler it creates relies on the host activity forwarding onActivityResult
 * to it. share() sends each incoming task type to a private handler, which calls a WeiboRequests
 * helper, queues requests on the WeiboHttpClient singleton, or hands a message to the client app
 * through the SDK. Most network handlers report result code -1001 first and leave the outcome to a
 * callback object such as ShareCallback or PicUploadCallback. The token, uid and cached user info
 * live in WeiboPrefs, which login, logout and the request handlers share. The static helpers at
 * the end expose the instance's context, context check, notify methods and uploadTextWithPicId to
 * outside code.
 */
package com.renvozo.libmtsns.SinaWeibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AuthInfo;
import unnamed.FollowCheckCallback;
import unnamed.FollowCheckTask;
import unnamed.FriendListCallback;
import unnamed.FriendListTask;
import unnamed.ImageShareTask;
import unnamed.LogoutCallback;
import unnamed.LogoutTask;
import unnamed.Logger;
import unnamed.OAuthToken;
import unnamed.PicUploadCallback;
import unnamed.RepostCallback;
import unnamed.WeiboSendMessageRequest;
import unnamed.ShareCallback;
import unnamed.ShareContent;
import unnamed.ShareObjectFactory;
import unnamed.ShareResult;
import unnamed.ShareTask;
import unnamed.SharePlatform;
import unnamed.SinaUserInfo;
import unnamed.SsoHandler;
import unnamed.StatusCallback;
import unnamed.StatusTask;
import unnamed.StringRes;
import unnamed.UserInfoCallback2;
import unnamed.UserInfoTask;
import unnamed.WeiboApiFactory;
import unnamed.WeiboAuthCallback;
import unnamed.WeiboHttpClient;
import unnamed.WeiboMultiMessage;
import unnamed.WeiboPrefs;
import unnamed.WeiboRequest;
import unnamed.WeiboRequests;
import unnamed.WeiboSdkInfo;
import unnamed.WebPageShareTask;
import unnamed.LoginListener;
import unnamed.PlatformActionListener;

public class PlatformSinaWeibo extends SharePlatform {
	/**
	 * Built once by buildAuthInfo from the platform config and reused for every later login, so
	 * config changes made after the first login are not picked up.
	 */
	private AuthInfo authInfo;
	/**
	 * Replaced on every login; onActivityResult forwards to whichever handler was created last and
	 * drops results while it is still null.
	 */
	private SsoHandler ssoHandler;

	public PlatformSinaWeibo(Activity activity) {
		super(activity);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug("requestCode:"+requestCode+" resultCode:"+resultCode+" data:"+data+" mSsoHandler:"+ssoHandler);
		// The authorization that login starts comes back through the host activity, so this
		// forwarding is the only path by which the handler receives that result.
		if (ssoHandler != null) {
			ssoHandler.handleResult(requestCode, resultCode, data);
		}
	}
	@Override
	protected void login(final LoginListener listener) {
		// When the context check fails, nothing happens and the listener gets no callback.
		if (isContextValid()) {
			// WebView cookies are cleared before authorizing so the web authorization page starts
			// without earlier session cookies; createInstance comes first because older Android
			// versions require CookieSyncManager to exist before CookieManager is used.
			CookieSyncManager.createInstance(getActivity());
			CookieManager.getInstance().removeAllCookie();
			// A new handler is made for each login and kept in the field so that onActivityResult
			// can reach it.
			ssoHandler = new SsoHandler(getActivity(), buildAuthInfo());
			ssoHandler.authorize(new WeiboAuthCallback(this,listener));
		}
	}
	@Override
	public void logout() {
		// Logout only clears local state: cookies and the stored token are removed and code 0 is
		// reported for action 65538 at once. The server-side revokeToken call happens only through
		// getUserInfo(LogoutTask).
		if (isContextValid()) {
			CookieSyncManager.createInstance(getActivity());
			CookieManager.getInstance().removeAllCookie();
			WeiboPrefs.clearToken(getActivity());
			notifyResult(65538,
					new ShareResult(0, getActivity().getString(StringRes.logout_success)));
		}
	}
	@Override
	public boolean isAuthorized() {
		// The answer depends entirely on WeiboPrefs, which logout empties through clearToken.
		return WeiboPrefs.isSessionValid(getActivity());
	}
	@Override
	public void cancelAction(int action) {
		// Actions not listed here cancel nothing. 65538 and 2002 both cancel requests to the revoke
		// endpoint.
		switch (action) {
			case 65536:
				// The literal "ALL" is passed here in place of an endpoint URL, unlike every other
				// case.
				WeiboHttpClient.getInstance().setUrl("ALL");
				break;
			case 65538:
				WeiboHttpClient.getInstance().setUrl("https://api.weibo.com/oauth2/revokeoauth2");
				break;
			case 2001: {
				// This is the only case that names the upload host rather than api.weibo.com.
				WeiboHttpClient.getInstance().setUrl("https://upload.api.weibo.com/2/statuses/upload.json");
			}
			break;
			case 2002:{
				WeiboHttpClient.getInstance().setUrl("https://api.weibo.com/oauth2/revokeoauth2");
			}
			break;
			case 2006:{
				WeiboHttpClient.getInstance().setUrl("https://api.weibo.com/2/friendships/create.json");
			}
			break;
			case 2005:{
				WeiboHttpClient.getInstance().setUrl("https://api.weibo.com/2/friendships/show.json");
			}
			break;
			case 2003:{
				WeiboHttpClient.getInstance().setUrl("https://api.weibo.com/2/search/suggestions/at_users.json");
			}
			break;
			case 2004:{
				WeiboHttpClient.getInstance().setUrl("https://api.weibo.com/2/users/show.json");
			}
			break;
		}
	}
	@Override
	protected void share(ShareContent data) {
		// Dispatch uses the runtime type and the first match wins, so a null task or a task of any
		// other type is ignored with no callback. The handler a branch calls decides which request
		// is made; for example, FollowCheckTask reaches shareWebpage, which calls showFriendship.
		if (data instanceof ShareTask) {
			shareWithLocalPictures((ShareTask) data);
		}else if (data instanceof FollowCheckTask) {
			shareWebpage((FollowCheckTask) data);
		}else if (data instanceof StatusTask) {
			shareVideo((StatusTask) data);
		}else if (data instanceof FriendListTask) {
			shareVoice((FriendListTask) data);
		}else if (data instanceof UserInfoTask) {
			updateUserInfo((UserInfoTask) data);
		}else if (data instanceof LogoutTask) {
			getUserInfo((LogoutTask) data);
		}else if (data instanceof ImageShareTask) {
			shareToClientWithImage((ImageShareTask) data);
		}else if (data instanceof WebPageShareTask) {
			shareToClientWithMultiMedia((WebPageShareTask) data);
		}
	}

	private void shareWithLocalPictures(ShareTask data) {
		// The task is rejected with -1004 unless it has text and at least one image source, either
		// picPath or a non-empty pictureIds list. For example, text "hi" with an empty picPath and
		// a pictureIds list of size 0 fails here and sends no request.
		if (data == null || ((TextUtils.isEmpty(data.picPath) && (data.pictureIds == null || data.pictureIds.size() <= 0)))
				|| TextUtils.isEmpty(data.text)) {
			notifyResult(data.getType(),
					ShareResult.fromCode(getActivity(), -1004),data.listener);
		}else {
			//分享开始
			notifyResult(data.getType(),
					new ShareResult(-1001,""),data.listener);
			// picPath takes priority: when it is set, pictureIds are ignored and the single file
			// goes through uploadLocalPicture. A missing file reports -1004 after -1001 has
			// already been sent.
			if (!TextUtils.isEmpty(data.picPath)) {
				File localFile = new File(data.picPath);
				if (!localFile.exists()) {
					//本地图片文件不存在
					notifyResult(data.getType(),
							ShareResult.fromCode(getActivity(), -1004),data.listener);
				}else {
					uploadLocalPicture(data);
				}
			}else {
				uploadPictures(data);
			}
		}
	}
	private void uploadLocalPicture(ShareTask data) {
		// Single-request path: uploadStatus receives the stored token and the whole task, and
		// ShareCallback reports the outcome for the same task.
		WeiboRequests.uploadStatus(WeiboPrefs.readToken(getActivity()),data,
				new ShareCallback(this, data));
	}
	private void uploadPictures(ShareTask data) {
		// The ids are copied into a new list, so the loop below reads this list and not the task's
		// own list.
		List<String> picList = new ArrayList<String>();
		if (data.pictureIds != null && data.pictureIds.size() > 0) {
			picList.addAll(data.pictureIds);
		}
		int pictureIdsCount = picList.size();
		List<WeiboRequest> requestList = new ArrayList<WeiboRequest>();
		String token = WeiboPrefs.readToken(getActivity());
		for (int index = 0; index < pictureIdsCount; index++) {
			File localFile = new File(picList.get(index));
			// Paths that do not exist are skipped without any report, so there can be fewer
			// requests than ids. With ids [a, b, c] and only b missing, two upload_pic requests
			// are built, each carrying the token and one File.
			if (localFile.exists()) {
				HashMap<String, Object> paramMap = new HashMap<String, Object>();
				paramMap.put("access_token", token);
				paramMap.put("pic", localFile);

				WeiboRequest requestData = new WeiboRequest("https://api.weibo.com/2/statuses/upload_pic.json", paramMap);
				requestList.add(requestData);
			}
		}

		int length = requestList.size();
		ArrayList<String> pictureIds = new ArrayList<String>();
		WeiboRequest[] requests = requestList.toArray(new WeiboRequest[requestList.size()]);
		// The callback gets an empty list to collect the returned picture ids, plus the token, the
		// task, and the request count both as is and plus one. With two requests it receives 2 and
		// 3.
		PicUploadCallback uploadCallback = new PicUploadCallback(this, pictureIds, token, data, length, length + 1);
		// The same callback object is used whether the task's sync flag selects executeSync or
		// executeAsync.
		if (data.sync) {
			WeiboHttpClient.getInstance().executeSync(uploadCallback, requests);
		} else {
			WeiboHttpClient.getInstance().executeAsync(uploadCallback, requests);
		}
	}

	/**
	 * In this class only the static uploadTextWithPicId wrapper at the end calls this method. It
	 * takes the picture ids as one string and posts them with the task text to upload_url_text.
	 */
	private void uploadTextWithPicId(String pictureIds,String token,ShareTask task) {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("access_token", token);
		paramMap.put("status", task.text);//微博内容
		// pic_id is left out when the id string is null or empty, so the post then carries only
		// the text.
		if (!TextUtils.isEmpty(pictureIds)) {
			paramMap.put("pic_id", pictureIds);//上传图片的ID
		}
		// Location is sent only when both coordinates are set; a lone latitude or longitude is
		// dropped.
		if (task.latitude != null && task.longitude != null) {//有地理位置信息
			paramMap.put("lat", task.latitude);// 纬度
			paramMap.put("long", task.longitude);//经度
		}
		WeiboRequest requestData = new WeiboRequest("https://api.weibo.com/2/statuses/upload_url_text.json", paramMap);
		// RepostCallback reports the outcome of this final request for the same task, and
		// task.sync again chooses how the client runs it.
		RepostCallback uploadCallback = new RepostCallback(this, task);
		if (task.sync) {
			WeiboHttpClient.getInstance().executeSync(uploadCallback, requestData);
		} else {
			WeiboHttpClient.getInstance().executeAsync(uploadCallback, requestData);
		}
	}
	private void shareWebpage(FollowCheckTask data) {
		// A non-empty uid is required. On success -1001 is reported and showFriendship is called,
		// and FollowCheckCallback reports its reply. An empty uid reports -1004 and sends nothing.
		if (data != null && !TextUtils.isEmpty(data.uid)) {
			notifyResult(data.getType(),
					new ShareResult(-1001,""),data.listener);
			WeiboRequests.showFriendship(getActivity(),data,
					new FollowCheckCallback(this, data));
		}else {
			notifyResult(data.getType(),
					ShareResult.fromCode(getActivity(), -1004),data.listener);
		}
	}
	private void shareVideo(StatusTask data) {
		// Same pattern as shareWebpage but checks statusId. The request is createFriendship and
		// StatusCallback reports it; an empty statusId gives -1004.
		if (data != null && !TextUtils.isEmpty(data.statusId)) {
			notifyResult(data.getType(),
					new ShareResult(-1001,""),data.listener);
			WeiboRequests.createFriendship(getActivity(), data,
					new StatusCallback(this, data));
		}else {
			notifyResult(data.getType(),
					ShareResult.fromCode(getActivity(), -1004),data.listener);
		}
	}

	private void shareVoice(FriendListTask data) {
		// Same pattern, checking uid. Unlike the two handlers above, it passes the stored token
		// rather than the activity to searchAtUsers.
		if (data != null && !TextUtils.isEmpty(data.uid)) {
			notifyResult(data.getType(),
					new ShareResult(-1001,""),data.listener);
			WeiboRequests.searchAtUsers(WeiboPrefs.readToken(getActivity()),data,
					new FriendListCallback(this, data));
		}else {
			notifyResult(data.getType(),
					ShareResult.fromCode(getActivity(), -1004),data.listener);
		}
	}

	public void getUserInfo(LogoutTask data) {
		// The revoke request runs only when a stored token exists and reports itself valid.
		// Otherwise -1003 with the login_first string is reported for action 65538, the action
		// logout uses, and no request is sent. No -1001 is reported before the request here.
		OAuthToken token = WeiboPrefs.readTokenInfo(getActivity());
		if (token != null && token.isValid()) {
			WeiboRequests.revokeToken(token.getToken(),data, new LogoutCallback(this, data));
		}else {
			notifyResult(65538,
					new ShareResult(-1003, getActivity().getString(StringRes.login_first)),data.listener);
		}
	}

	private void updateUserInfo(UserInfoTask data){
		if (!data.forceRefresh) {//强行刷新不做判断
			// A cached SinaUserInfo is reported at once with code 0. When withCache is false, that
			// cached answer is final and no request follows.
			SinaUserInfo sinaUserInfo = WeiboPrefs.getUserInfo(getActivity());
			if (sinaUserInfo != null) {
				notifyResult(data.getType(),ShareResult.fromCode(getActivity(),0),data.listener,sinaUserInfo);
				if (!data.withCache) {
					Logger.info("You choose no check data lately");
					return;
				}
			}
			// Without a cache, or with withCache set, a request is made only when
			// isUserInfoExpired says so for the configured user interval. Otherwise the call ends
			// here, and if there was no cache the listener hears nothing. The platform config must
			// be a PlatformSinaWeiboConfig for this cast to succeed.
			if (!WeiboPrefs.isUserInfoExpired(getActivity(),((PlatformSinaWeiboConfig)getPlatformConfig()).getUserInterval())) {
				Logger.info("No need to update UserInfo");
				return;
			}
		}
		notifyResult(data.getType(),
				new ShareResult(-1001,""),data.listener);
		// A forced refresh comes straight here. The request uses the stored token and uid and
		// passes withFollowers through. UserInfoCallback2 reports the reply, so a cached result
		// may be followed by a second, fresh one.
		WeiboRequests.showUser(WeiboPrefs.readToken(getActivity()), WeiboPrefs.getUid(getActivity()), data.withFollowers, new UserInfoCallback2(this, data));
	}
	@Override
	public ShareResult getSinaError(int code) {
		// Turns a Weibo API error code into a localized message. Listed codes select a sina_error
		// string, and any unlisted code keeps share_error_unknow.
		int descriptionId = StringRes.share_error_unknow;

			switch(code) {
				case 10001:
					descriptionId = StringRes.sina_error_1;
					break;
				case 10002:
					descriptionId = StringRes.sina_error_2;
					break;
				case 10003:
					descriptionId = StringRes.sina_error_3;
					break;
				case 10004:
					descriptionId = StringRes.sina_error_4;
					break;
				case 10005:
					descriptionId = StringRes.sina_error_5;
					break;
				case 10006:
					descriptionId = StringRes.sina_error_6;
					break;
				case 10007:
					descriptionId = StringRes.sina_error_7;
					break;
				case 10008:
					descriptionId = StringRes.sina_error_8;
					break;
				case 10009:
					descriptionId = StringRes.sina_error_9;
					break;
				case 10010:
					descriptionId = StringRes.sina_error_10;
					break;
				case 10011:
					descriptionId = StringRes.sina_error_11;
					break;
				case 10012:
					descriptionId = StringRes.sina_error_12;
					break;
				case 10013:
					descriptionId = StringRes.sina_error_13;
					break;
				case 10014:
					descriptionId = StringRes.sina_error_14;
					break;
				// From here on, code numbers and string numbers drift apart, for example 10016
				// maps to sina_error_15, and 21312 and 21313 map to 56 and 55. Look each pairing
				// up here rather than inferring it.
				case 10016:
					descriptionId = StringRes.sina_error_15;
					break;
				case 10017:
					descriptionId = StringRes.sina_error_16;
					break;
				case 10018:
					descriptionId = StringRes.sina_error_17;
					break;
				case 10020:
					descriptionId = StringRes.sina_error_18;
					break;
				case 10021:
					descriptionId = StringRes.sina_error_19;
					break;
				case 10022:
					descriptionId = StringRes.sina_error_20;
					break;
				case 10023:
					descriptionId = StringRes.sina_error_21;
					break;
				case 10024:
					descriptionId = StringRes.sina_error_22;
					break;

				case 20001:
					descriptionId = StringRes.sina_error_23;
					break;
				case 20002:
					descriptionId = StringRes.sina_error_24;
					break;
				case 20003:
					descriptionId = StringRes.sina_error_25;
					break;
				case 20005:
					descriptionId = StringRes.sina_error_26;
					break;
				case 20006:
					descriptionId = StringRes.sina_error_27;
					break;
				case 20007:
					descriptionId = StringRes.sina_error_28;
					break;
				case 20008:
					descriptionId = StringRes.sina_error_29;
					break;
				case 20009:
					descriptionId = StringRes.sina_error_30;
					break;
				case 20012:
					descriptionId = StringRes.sina_error_31;
					break;
				case 20013:
					descriptionId = StringRes.sina_error_32;
					break;
				case 20014:
					descriptionId = StringRes.sina_error_33;
					break;
				case 20015:
					descriptionId = StringRes.sina_error_34;
					break;
				case 20016:
					descriptionId = StringRes.sina_error_35;
					break;
				case 20017:
					descriptionId = StringRes.sina_error_36;
					break;
				case 20018:
					descriptionId = StringRes.sina_error_37;
					break;
				case 20019:
					descriptionId = StringRes.sina_error_38;
					break;
				case 20020:
					descriptionId = StringRes.sina_error_39;
					break;
				case 20021:
					descriptionId = StringRes.sina_error_40;
					break;
				case 20022:
					descriptionId = StringRes.sina_error_41;
					break;
				case 20031:
					descriptionId = StringRes.sina_error_42;
					break;
				case 20032:
					descriptionId = StringRes.sina_error_43;
					break;
				case 20101:
					descriptionId = StringRes.sina_error_44;
					break;
				case 20102:
					descriptionId = StringRes.sina_error_45;
					break;
				case 20103:
					descriptionId = StringRes.sina_error_46;
					break;
				case 20104:
					descriptionId = StringRes.sina_error_47;
					break;
				case 20109:
					descriptionId = StringRes.sina_error_48;
					break;
				case 20111:
					descriptionId = StringRes.sina_error_49;
					break;
				case 20201:
					descriptionId = StringRes.sina_error_50;
					break;
				case 20203:
					descriptionId = StringRes.sina_error_51;
					break;
				case 20204:
					descriptionId = StringRes.sina_error_52;
					break;
				case 20046:
					descriptionId = StringRes.sina_error_53;
					break;
				case 21311:
					descriptionId = StringRes.sina_error_54;
					break;
				case 21312:
					descriptionId = StringRes.sina_error_56;
					break;
				case 21313:
					descriptionId = StringRes.sina_error_55;
					break;
				// These seven codes skip the message lookup and return the shared result from
				// ShareResult.fromCode with -1002 instead of a result built around the Weibo code.
				case 21314:
				case 21315:
				case 21316:
				case 21317:
				case 21327:
				case 21332:
				case 21501:
					return ShareResult.fromCode(getActivity(), -1002);
				case 21318:
					descriptionId = StringRes.sina_error_58;
					break;
				case 21321:
					descriptionId = StringRes.sina_error_61;
					break;
				case 21319:
					descriptionId = StringRes.sina_error_59;
					break;
				case 21320:
					descriptionId = StringRes.sina_error_60;
					break;
				case 20506:
					descriptionId = StringRes.sina_error_62;
					break;
			}
		// The string is resolved through the activity, so this needs a live activity even for the
		// fallback text.
		String message = getActivity().getString(descriptionId);
		// Only the fallback message gets the raw code appended. For example, code 30000 gives the
		// unknown-error text followed by "(30000)". The result built here keeps the original code
		// either way.
		if (descriptionId == StringRes.share_error_unknow) {
			message += "(" + code + ")";
		}
		return new ShareResult(code,message);
	}
	private AuthInfo buildAuthInfo(){
		// Built lazily on the first login and cached in authInfo for every later call.
		if (authInfo == null) {
			PlatformSinaWeiboConfig config = (PlatformSinaWeiboConfig)getPlatformConfig();
			String scope = config.getScope();
			// An empty configured scope falls back to this fixed comma-separated list of seven
			// permissions.
			if (TextUtils.isEmpty(scope)) {
				scope = "email" + ","
						+ "direct_messages_read" + ","
						+ "direct_messages_write" + ","
						+ "friendships_groups_read" + ","
						+ "friendships_groups_write" + ","
						+ "statuses_to_me_read" + ","
						+ "invitation_write";
			}
			authInfo = AuthInfo.create(config.getAppKey(), config.getRediretUrl(), scope);
		}
		return authInfo;
	}
	private void shareToClientWithImage(ImageShareTask task) {
		// A non-empty imageUrl and a thumbnail that is neither null nor recycled are required. A
		// failure logs and reports -1004 before any SDK work.
		if (TextUtils.isEmpty(task.imageUrl) || !isBitmapValid(task.thumb)) {
			Logger.error("params error" + task.imageUrl + " thumbImg:" + isBitmapValid(task.thumb));
			notifyResult(task.getType(),
					ShareResult.fromCode(getActivity(), -1004), task.listener);
			return;
		}
		// An SDK handle is created and registered with the configured app key on every share;
		// nothing keeps it between calls.
		WeiboSdkInfo mWeiboInfo = WeiboApiFactory.create(getActivity(), getPlatformConfig().getAppKey());
		mWeiboInfo.registerApp();
		// When the client app is missing or older than the supported version, an empty message is
		// filled with the un_install_sina string. Then enabled chooses between a short Toast and a
		// -1006 result. When the Toast is shown, the listener gets no result.
		if (!isClientSupported(mWeiboInfo)) {
			if (TextUtils.isEmpty(task.message)) {
				task.message = getActivity().getString(StringRes.un_install_sina);
			}
			if (task.enabled) {
				Toast toast = Toast.makeText(getActivity(), task.message, Toast.LENGTH_SHORT);
				toast.show();
			} else {
				notifyResult(task.getType(), new ShareResult(-1006, task.message), task.listener);
			}
			return;
		}
		// After -1001 is reported here, any further outcome depends on the client app and is not
		// reported from this method.
		notifyResult(task.getType(), new ShareResult(-1001, ""), task.listener);
		WeiboMultiMessage message = new WeiboMultiMessage();
		if (!TextUtils.isEmpty(task.text)) {
			message.textObject = ShareObjectFactory.createTextObject(task.text);
		}
		// Text is optional, but the media part is always a webpage object built from title, desc,
		// imageUrl and thumb.
		message.mediaObject = ShareObjectFactory.createWebpageObject(task.title, task.desc, task.imageUrl, task.thumb);
		sendSdkMessage(mWeiboInfo, message);
	}
	private boolean sendSdkMessage(WeiboSdkInfo info, WeiboMultiMessage weiboMessage) {
		WeiboSendMessageRequest request = new WeiboSendMessageRequest();
		// The current time in milliseconds becomes the transaction string, so two sends in the
		// same millisecond carry the same value.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;
		return info.sendRequest(getActivity(), request);
	}


	public static boolean isBitmapValid(Bitmap bitmap) {
		// A recycled bitmap counts as invalid because its pixels can no longer be read.
		return !(bitmap == null || bitmap.isRecycled());
	}

	//客户端已安装且版本不低于 10351
	private static boolean isClientSupported(WeiboSdkInfo info) {
		return info.isWeiboAppInstalled() && info.getWeiboAppSupportedVersion() >= 10351;
	}

	private void shareToClientWithMultiMedia(WebPageShareTask task) {
		// Follows shareToClientWithImage step for step, but requires link instead of imageUrl and
		// uses the same missing-client handling and -1004 and -1006 results.
		if (TextUtils.isEmpty(task.link) || !isBitmapValid(task.thumb)) {
			Logger.error("params error" + task.link + " thumbImg:" + isBitmapValid(task.thumb));
			notifyResult(task.getType(),
					ShareResult.fromCode(getActivity(), -1004), task.listener);
			return;
		}
		WeiboSdkInfo mWeiboInfo = WeiboApiFactory.create(getActivity(), getPlatformConfig().getAppKey());
		mWeiboInfo.registerApp();
		if (!isClientSupported(mWeiboInfo)) {
			if (TextUtils.isEmpty(task.message)) {
				task.message = getActivity().getString(StringRes.un_install_sina);
			}
			if (task.enabled) {
				Toast toast = Toast.makeText(getActivity(), task.message, Toast.LENGTH_SHORT);
				toast.show();
			} else {
				notifyResult(task.getType(), new ShareResult(-1006, task.message), task.listener);
			}
			return;
		}
		notifyResult(task.getType(), new ShareResult(-1001, ""), task.listener);
		WeiboMultiMessage message = new WeiboMultiMessage();
		if (!TextUtils.isEmpty(task.text)) {
			message.textObject = ShareObjectFactory.createTextObject(task.text);
		}
		// Every WebPageShareTask becomes a video object; shareType is only passed along to the
		// factory with link, pageUrl, extra, thumb, title and desc.
		message.mediaObject = ShareObjectFactory.createVideoObject(task.link, task.pageUrl, task.extra, task.shareType, task.thumb, task.title, task.desc);
		sendSdkMessage(mWeiboInfo, message);
	}

	/**
	 * Static pass-throughs from here to the end expose the activity, context, resources, context
	 * check and notify methods under many names. Each helper ending in Msg returns the Context,
	 * not a message.
	 */
	public static Activity getActivity(PlatformSinaWeibo p) { return p.getActivity(); }
	public static Context getAppContext(PlatformSinaWeibo p) { return p.getActivity().getApplicationContext(); }
	public static Context getContext(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getFollowCheckBadMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getFollowCheckFailMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getFollowCheckSuccessMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getFriendListBadMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getFriendListFailMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getFriendListSuccessMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getLogoutBadMsg(PlatformSinaWeibo p) { return p.getContext(); }
	/**
	 * The Resources variants read from the activity, not from getContext().
	 */
	public static Resources getLogoutFailResources(PlatformSinaWeibo p) { return p.getActivity().getResources(); }
	public static Resources getLogoutResources(PlatformSinaWeibo p) { return p.getActivity().getResources(); }
	public static Context getPrefsContext(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getRepostFailMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getRepostSuccessMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Resources getResources(PlatformSinaWeibo p) { return p.getActivity().getResources(); }
	public static Resources getSdkResources(PlatformSinaWeibo p) { return p.getActivity().getResources(); }
	public static Context getShareFailMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getShareSuccessMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getStatusBadMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getStatusFailMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getStatusSuccessMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getUploadFailMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getUserInfoBadMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getUserInfoContext(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getUserInfoFailMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getUserInfoSuccessMsg(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getUserNameContext(PlatformSinaWeibo p) { return p.getContext(); }
	public static Context getUserNameSaveContext(PlatformSinaWeibo p) { return p.getContext(); }
	/**
	 * Every is...Active helper returns isContextValid, whatever its name says.
	 */
	public static boolean isAuthorizing(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isFollowCheckActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isFollowCheckFailActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isFriendListActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isFriendListFailActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isLogoutActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isLogoutFailActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isRepostActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isRepostFailActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isRepostProgressActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isShareActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isShareFailActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isShareProgressActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isStatusActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isStatusFailActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isUploadActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isUploadFailActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isUploadProgressActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isUploadResponseActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isUserInfoActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	public static boolean isUserInfoFailActive(PlatformSinaWeibo p) { return p.isContextValid(); }
	/**
	 * notifyEnd reports a cancel through notifyCancel rather than a result.
	 */
	public static void notifyEnd(PlatformSinaWeibo p, int action) { p.notifyCancel(action); }
	/**
	 * Variants without a listener forward to notifyResult(action, result, args); those with a
	 * listener pass it as the third argument, and all pass the trailing args through unchanged.
	 */
	public static void notifyError(PlatformSinaWeibo p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void notifyException(PlatformSinaWeibo p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void notifyFailure(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyFollowCheckBadResponse(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyFollowCheckError(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyFollowCheckFailure(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyFollowCheckResult(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyFriendListBadResponse(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyFriendListFailure(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyFriendListResult(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyLogoutBadResponse(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyLogoutError(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyLogoutFailure(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyLogoutResult(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	/**
	 * Progress helpers bypass notifyResult and call the listener's onProgress directly with this
	 * platform, and do nothing when the listener is null.
	 */
	public static void notifyProgress(PlatformSinaWeibo p, int action, int progress, PlatformActionListener listener) { if (listener != null) listener.onProgress(p, action, progress); }
	public static void notifyRepostError(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyRepostFailure(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyRepostProgress(PlatformSinaWeibo p, int action, int progress, PlatformActionListener listener) { if (listener != null) listener.onProgress(p, action, progress); }
	public static void notifyRepostResult(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyResult(PlatformSinaWeibo p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void notifyShareError(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyShareResult(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyStatusBadResponse(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyStatusError(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyStatusFailure(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyStatusResult(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyUploadError(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyUploadFailure(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyUploadProgress(PlatformSinaWeibo p, int action, int progress, PlatformActionListener listener) { if (listener != null) listener.onProgress(p, action, progress); }
	public static void notifyUserInfoBadResponse(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyUserInfoError(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyUserInfoFailure(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void notifyUserInfoResult(PlatformSinaWeibo p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	/**
	 * Public entry to the private second posting step, which takes the picture ids as one joined
	 * string; it adds no checks of its own.
	 */
	public static void uploadTextWithPicId(PlatformSinaWeibo p, String pictureIds, String token, ShareTask task) { p.uploadTextWithPicId(pictureIds, token, task); }
}

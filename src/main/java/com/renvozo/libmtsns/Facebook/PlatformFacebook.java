/*
 * Connects the app to Facebook through the Session-based Facebook SDK, for login, logout, an
 * authorization check and four kinds of share. Login clears the cached prefs and any cached
 * session, then opens a new session either by clicking a hidden LoginButton or by calling
 * Session.openActiveSession. share picks a path by content type: a photo posted to the Graph API,
 * a requests dialog, a feed dialog, or cached user info returned with no network call. Results go
 * to listeners through notifyResult, straight from here or from callback objects that call back in
 * through the static accessors at the end. The request field is the only state kept between calls,
 * so cancelAction can detach the last photo upload.
 */
package com.renvozo.libmtsns.Facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.Settings;
import com.facebook.internal.SessionTracker;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.RequestsDialogBuilder;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import unnamed.CommonStringIds;
import unnamed.FacebookLoginCallback2;
import unnamed.FacebookPrefs;
import unnamed.FacebookPublishTask;
import unnamed.FacebookRequestListener;
import unnamed.FacebookSendCallback;
import unnamed.FacebookShareCallback;
import unnamed.FacebookShareListener;
import unnamed.LinkShareContent;
import unnamed.Logger;
import unnamed.LoginListener;
import unnamed.PhotoShareContent;
import unnamed.PlatformActionListener;
import unnamed.RequestShareContent;
import unnamed.SharePlatform;
import unnamed.ShareContent;
import unnamed.ShareResult;
import unnamed.TextShareContent;
import unnamed.UserInfo;

public class PlatformFacebook extends SharePlatform {

	/**
	 * The latest Graph request, either from sharePhoto or set by a callback through setRequest;
	 * cancelAction(6001) detaches its callback.
	 */
	private Request request;
	private Handler handler = new Handler(Looper.getMainLooper());

	public PlatformFacebook(Activity activity){
		super(activity);
		// Sets the app id from the platform config at construction, before any Session, dialog or
		// request in this class is made with it.
		Settings.setApplicationId(((PlatformFacebookConfig) getPlatformConfig()).getAppKey());
	}

	public void login() {
		// The public entry point takes the LoginButton path and passes no listener, so its results
		// go out through notifyResult with no listener of its own.
		startLogin(null, true);
	}

	@Override
	protected void login(LoginListener listener) {
		startLogin(listener, false);
	}

	private void startLogin(LoginListener listener, boolean useButton){

		// When isAvailable fails, nothing is done and no result is reported.
		if(!isAvailable()){
			return;
		}

		List<String> permissions = null;
		// The scope is split on commas with no trimming, so "email,publish_actions" gives
		// ["email", "publish_actions"], while "email, x" keeps " x" with its space; a null or
		// empty scope leaves permissions null, so no permissions are set explicitly.
		String scope = ((PlatformFacebookConfig) getPlatformConfig()).getScope();
		if(!TextUtils.isEmpty(scope)){
			String[] params = scope.split(",");
			permissions = Arrays.asList(params);
		}

		// Saved prefs and any cached session are cleared first, so every login starts from a fresh
		// session and the old token is discarded.
		FacebookPrefs.clearPrefs(getActivity());

		Session session = Session.openActiveSessionFromCache(getActivity());
		if(session != null){
			session.closeAndClearTokenInformation();
		}

		// Both paths hand the callbacks the same permissions list; loginWithButton is always
		// called with fromSSO false from here.
		if(useButton){
			loginWithButton(listener, permissions, false);
		}else{
			openSession(listener, permissions);
		}
	}

	@Override
	protected void share(ShareContent content) {
		if(!isAvailable()){
			return;
		}
		// Each content type goes to its own path; a content object of any other type is ignored
		// and no result is reported.
		if(content instanceof PhotoShareContent){
			sharePhoto((PhotoShareContent) content);
		}else if(content instanceof TextShareContent){
			// Text content posts nothing; requestUserInfo answers from the locally saved user
			// info.
			requestUserInfo((TextShareContent) content);
		}else if(content instanceof RequestShareContent){
			shareRequests((RequestShareContent) content);
		}else if(content instanceof LinkShareContent){
			shareFeed((LinkShareContent) content);
		}
	}

	@Override
	protected ShareResult getSinaError(int action) {
		return null;
	}

	private void shareFeed(LinkShareContent shareData){
		// The feed dialog requires the picture field; when it is empty the share is reported with
		// code -1004 and no dialog opens.
		if (TextUtils.isEmpty(shareData.picture)) {
			notifyResult(shareData.getType(), ShareResult.fromCode(getActivity(), -1004), shareData.listener);
			return;
		}

		Bundle params = new Bundle();
		// A single space is put in place of an empty name, caption or description, so each of
		// these keys is always present in the bundle.
		params.putString("name", TextUtils.isEmpty(shareData.name) ? " " : shareData.name);
		params.putString("caption", TextUtils.isEmpty(shareData.caption)?" ":shareData.caption);
		params.putString("description", TextUtils.isEmpty(shareData.description)?" ":shareData.description);
		params.putString("link", shareData.picture);
		if (!TextUtils.isEmpty(shareData.link)) {
			params.putString("picture", shareData.link);
		}

		WebDialog.FeedDialogBuilder builder = new WebDialog.FeedDialogBuilder(getActivity(), Session.getActiveSession(), params);
		// The dialog runs with the active session, and FacebookShareListener reports its outcome
		// for this content.
		builder.setOnCompleteListener(new FacebookShareListener(this,shareData))
				.setFrom(shareData.actions)
				.build().show();
	}

	private void shareRequests(RequestShareContent shareData){
		// Only a null title is rejected here; an empty title passes this check but is then skipped
		// by the isEmpty test below.
		if(shareData.title == null){
			notifyResult(shareData.getType(), ShareResult.fromCode(getActivity(), -1004), shareData.listener);
			return;
		}

		Bundle params = new Bundle();
		if (!TextUtils.isEmpty(shareData.data)) {
			params.putString("link", shareData.data);
		}

		// The dialog's outcome is reported by FacebookRequestListener; each optional builder field
		// is set only when its string is non-empty.
		FacebookRequestListener listener = new FacebookRequestListener(this, shareData);
		RequestsDialogBuilder builder = new RequestsDialogBuilder(getActivity(), Session.getActiveSession(), params);
		builder.setOnCompleteListener(listener);
		if (!TextUtils.isEmpty(shareData.message)) {
			builder.setTitle(shareData.message);
		}
		if (!TextUtils.isEmpty(shareData.title)) {
			builder.setMessage(shareData.title);
		}
		if (!TextUtils.isEmpty(shareData.to)) {
			builder.setTo(shareData.to);
		}
		builder.build().show();
	}

	private void requestUserInfo(TextShareContent shareData){
		// When the saved user info is due for a refresh, going by the configured interval, the
		// prefs are cleared and code -1002 is reported; otherwise the cached UserInfo is passed as
		// an extra argument with code 0.
		if (FacebookPrefs.needsUserInfoRefresh(getActivity(),((PlatformFacebookConfig) getPlatformConfig()).getUserInterval())) {
			FacebookPrefs.clearPrefs(getActivity());
			notifyResult(shareData.getType(), ShareResult.fromCode(getActivity(), -1002), shareData.listener);
		} else {
			UserInfo entity = FacebookPrefs.getUserInfo(getActivity());
			ShareResult result = ShareResult.fromCode(getActivity(), 0);
			notifyResult(shareData.getType(), result, shareData.listener, entity);
		}
	}

	private void sharePhoto(PhotoShareContent shareData){
		// A null or recycled bitmap cannot be sent, so code -1004 is reported and no request is
		// made.
		if (shareData.bitmap == null || shareData.bitmap.isRecycled()) {
			notifyResult(shareData.getType(), ShareResult.fromCode(getActivity(), -1004), shareData.listener);
			return;
		}

		// Code -1001 is reported before the upload begins; the final outcome comes later from
		// FacebookSendCallback.
		notifyResult(shareData.getType(), new ShareResult(-1001, ""), shareData.listener);

		// The bundle is sized for its two keys; the message may be null.
		Bundle params = new Bundle(2);
		params.putParcelable("picture", shareData.bitmap);
		params.putString("message", shareData.message);
		// An asynchronous POST to me/photos with the active session; the request is kept in the
		// field so cancelAction can detach its callback.
		request = new Request(Session.getActiveSession(), "me/photos", params, HttpMethod.POST, new FacebookSendCallback(this, shareData));
		request.executeAsync();
	}

	@Override
	public void logout() {
		// Prefs and the cached session are cleared as in startLogin, and success is reported under
		// action 65538 whatever state they were in.
		FacebookPrefs.clearPrefs(getActivity());
		Session session = Session.openActiveSessionFromCache(getActivity());
		if(session != null){
			session.closeAndClearTokenInformation();
		}
		ShareResult result = new ShareResult(0, getActivity().getString(CommonStringIds.logout_success));
		notifyResult(65538, result);
	}

	@Override
	public boolean isAuthorized() {
		// openActiveSessionFromCache is used so the check needs no login UI.
		Session session = Session.openActiveSessionFromCache(getActivity());

		// Authorization needs both an open cached session and a non-empty saved user name; when
		// either is missing the cached session is closed and its token cleared, so this check can
		// log the user out.
		if(session == null || session.isClosed() || TextUtils.isEmpty(FacebookPrefs.getUserName(getActivity()))){
			if(session != null){
				session.closeAndClearTokenInformation();
			}
			return false;
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(isAvailable()){
			Session session = Session.getActiveSession();
			if(session != null){
				// Passes the login activity's result to the active session so the SDK can finish
				// the session open that login started.
				session.onActivityResult(getActivity(), requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void cancelAction(int action) {

		switch (action) {
			// Only action 6001 is handled; any other action value is ignored.
			case 6001:
				if (request != null) {
					Logger.debug("cancel action:");
					// Removing the callback leaves the HTTP request running but drops its result,
					// so no result reaches a listener afterwards.
					request.setCallback(null);
				}
				break;
		}
	}

	public void loginWithButton(LoginListener listener, List<String> permissions, boolean fromSSO) {
		// The button is never added to a layout; it is built only to drive its login flow.
		LoginButton loginButton = new LoginButton(getActivity());
		if (permissions != null && !permissions.isEmpty()) {
			// With fromSSO true, or when publish_actions is asked for, the whole list is requested
			// as publish permissions; otherwise all of it is requested as read permissions.
			if (fromSSO || permissions.contains("publish_actions")) {
				loginButton.setPublishPermissions(permissions);
			} else {
				loginButton.setReadPermissions(permissions);
			}
		}

		// fromSSO true selects SUPPRESS_SSO, and false selects SSO_ONLY, the behavior startLogin
		// always gets.
		if(fromSSO) {
			loginButton.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
		} else {
			loginButton.setLoginBehavior(SessionLoginBehavior.SSO_ONLY);
		}

		// The tracker is read from the button by reflection and started before the callback is
		// set, so the callback and the button see the same session state.
		SessionTracker sessionTracker = getSessionTracker(loginButton);
		sessionTracker.startTracking(); // 开始追踪session状态

		// The callback gets the tracker, listener, permissions and fromSSO flag, so it can act on
		// them once the session state changes.
		loginButton.setSessionStatusCallback(new FacebookShareCallback(this, sessionTracker, listener, permissions, fromSSO));

		// 此方法会触发自带的loginButton的点击弹出登录页面的事件
		loginButton.performClick();
	}

	/**
	 * The button's own tracker, which the SDK version in the build keeps private.
	 */
	private static SessionTracker getSessionTracker(LoginButton button) {
		try {
			// The field is looked up by name on LoginButton itself; if that field is absent, the
			// reflection error comes back wrapped in IllegalStateException.
			Field field = LoginButton.class.getDeclaredField("sessionTracker");
			field.setAccessible(true);
			return (SessionTracker) field.get(button);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private boolean hasPublishPermission(Session session) {
		// A null session or a null permission list gives false.
		if (session != null) {
			List<String> list = session.getPermissions();
			return list != null && list.contains("publish_actions");
		}

		return false;
	}

	private void loginOnUiThread(LoginListener listener, List<String> permissions) {
		// Runs FacebookPublishTask on the activity's UI thread, whatever thread the callback that
		// calls this is on.
		getActivity().runOnUiThread(new FacebookPublishTask(this, listener, permissions));
	}

	private void openSession(LoginListener listener, List<String> permissions) {
		// The call is made with allowLoginUI true, and FacebookLoginCallback2 handles the state
		// changes; a null return is reported at once as action 65537 with code -1006 and the
		// login_fail text.
		Session session = Session.openActiveSession(getActivity(), true, permissions, new FacebookLoginCallback2(this, permissions, listener));
		if (session == null) {
			notifyResult(65537, new ShareResult(-1006, getActivity().getString(CommonStringIds.login_fail)));
		}
	}

	// Static accessors used by the callback classes.
	public static Activity hostActivity1(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity2(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity3(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity4(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity5(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity6(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity7(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity8(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity9(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity10(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity11(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity12(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity13(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity14(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity15(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity16(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity17(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity18(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity19(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity20(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity21(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity22(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity23(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity24(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity25(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity26(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity27(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity28(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity29(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity30(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity31(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity32(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity33(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity34(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity35(PlatformFacebook p) { return p.getActivity(); }
	public static Activity hostActivity36(PlatformFacebook p) { return p.getActivity(); }
	/**
	 * Each of these returns the platform's isContextValid result; no Session is looked at.
	 */
	public static boolean hasActiveSession(PlatformFacebook p) { return p.isContextValid(); }
	public static boolean hasActiveSession2(PlatformFacebook p) { return p.isContextValid(); }
	public static boolean hasActiveSession3(PlatformFacebook p) { return p.isContextValid(); }
	public static boolean hasActiveSession4(PlatformFacebook p) { return p.isContextValid(); }
	public static boolean hasActiveSession5(PlatformFacebook p) { return p.isContextValid(); }
	public static boolean hasActiveSession6(PlatformFacebook p) { return p.isContextValid(); }
	/**
	 * These forward an action code, result and extra arguments to notifyResult with no listener.
	 */
	public static void forwardResult1(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult2(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult3(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult4(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult5(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult6(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult7(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult8(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult9(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult10(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult11(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult12(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult13(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult14(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult15(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult16(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult17(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult18(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult19(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult20(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult21(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult22(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult23(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult24(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult25(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult26(PlatformFacebook p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	/**
	 * These pass a caller-chosen listener through to notifyResult.
	 */
	public static void forwardResultWithListener1(PlatformFacebook p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void forwardResultWithListener2(PlatformFacebook p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	public static void forwardResultWithListener3(PlatformFacebook p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
	/**
	 * Lets a login callback start FacebookPublishTask on the UI thread through loginOnUiThread.
	 */
	public static void forwardLoginResult(PlatformFacebook p, LoginListener listener, List<String> permissions) { p.loginOnUiThread(listener, permissions); }
	/**
	 * Lets a callback check whether a session holds publish_actions.
	 */
	public static boolean isSessionPublishable(PlatformFacebook p, Session session) { return p.hasPublishPermission(session); }
	/**
	 * Lets a callback replace the tracked request, so cancelAction(6001) then detaches the new
	 * one.
	 */
	public static void setRequest(PlatformFacebook p, Request request) { p.request = request; }
}

/*
 * Shares photos and links through the share dialogs of the installed Facebook app, not through the
 * Graph API. share stores the content type as requestCode, checks the content, and checks that the
 * app package is present with a high enough version code; when the app is missing it shows a toast
 * or reports code -1006. With the app present it builds the dialog, creates the UiLifecycleHelper
 * on first use, reports -1001 and tracks the dialog call, and onActivityResult later passes the
 * app's answer to that helper with FacebookDialogCallback. attach registers a PhotoUploadReceiver
 * for the app-call broadcast and release unregisters it. login does nothing and isAuthorized
 * always returns false.
 */
package com.renvozo.libmtsns.Facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.Settings;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;

import java.util.ArrayList;

import unnamed.FacebookDialogCallback;
import unnamed.ImageShareParams;
import unnamed.LinkShareParams;
import unnamed.Logger;
import unnamed.LoginListener;
import unnamed.BitmapUtils;
import unnamed.PhotoUploadReceiver;
import unnamed.SessionStatusCallback;
import unnamed.SharePlatform;
import unnamed.ShareContent;
import unnamed.ShareResult;

public class PlatformFacebookSSOShare extends SharePlatform {

    /**
     * Passed to lifecycleHelper.onActivityResult, so dialog outcomes are reported for this
     * platform.
     */
    private FacebookDialog.Callback dialogCallback = new FacebookDialogCallback(this);
    /**
     * Given to the UiLifecycleHelper when initUiHelper creates it.
     */
    private Session.StatusCallback sessionCallback = new SessionStatusCallback(this);
	/**
	 * Type of the latest accepted share, read by callbacks through getRequestCode.
	 */
	private int requestCode;
	/**
	 * Created once on the first attach and reused by later attach calls.
	 */
	private PhotoUploadReceiver receiver;

	/**
	 * Null until the first dialog share; until then onActivityResult drops every result.
	 */
	private UiLifecycleHelper lifecycleHelper;

	public PlatformFacebookSSOShare(Activity activity) {
		super(activity);
		Settings.setApplicationId(((PlatformFacebookConfig) getPlatformConfig()).getAppKey());
	}

    @Override
    protected void login(LoginListener listener) {
    }

	@Override
	protected void share(ShareContent request) {
		if(!isAvailable()){
			return;
		}

		// requestCode is set only for the two supported types; any other content is ignored and
		// requestCode keeps its previous value.
		if(request instanceof ImageShareParams){
			requestCode = request.getType();
			sharePhotos((ImageShareParams)request);
		}else if(request instanceof LinkShareParams){
			requestCode = request.getType();
			shareLink((LinkShareParams)request);
		}
	}

	@Override
	protected ShareResult getSinaError(int action) {
		return null;
	}

	@Override
	public boolean isAuthorized() {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(lifecycleHelper != null) {
			lifecycleHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
		}
	}

	@Override
	public void cancelAction(int action) {

	}

	@Override
	public void release() {
		Context context = getActivity();
		// The receiver is unregistered only when attach has created it and an activity is still
		// set.
		if(context != null && receiver != null){
			context.unregisterReceiver(receiver);
		}
	}

	@Override
	public void attach(Activity activity) {
		super.attach(activity);
		// Registered again on each attach with the same receiver object.
		IntentFilter intentFilter = new IntentFilter("com.facebook.platform.AppCallResultBroadcast");
		if (receiver == null) {
			receiver = new PhotoUploadReceiver(this);
		}
		activity.registerReceiver(receiver, intentFilter);
	}

	private void initUiHelper(){
		lifecycleHelper = new UiLifecycleHelper(getActivity(), sessionCallback);
		// The PHOTOS support check is only logged; it does not decide whether a share goes ahead.
		boolean isSupport = FacebookDialog.canPresentShareDialog(getActivity(), FacebookDialog.ShareDialogFeature.PHOTOS);
		Logger.debug("initUIHelper:"+isSupport);
	}

	private void shareLink(LinkShareParams params){
		// A missing link goes to the -1004 branch below; the installed-app check comes only after
		// the content check passes.
		if(params != null && !TextUtils.isEmpty(params.link)){
			if (!isFacebookInstalled(getActivity())) {
				// An empty caption is given the default text "not install", which then becomes the
				// toast text or the result message.
				if(TextUtils.isEmpty(params.caption)){
					params.caption = "not install";
				}
				// With enabled set, the user sees a toast and no result reaches the listener;
				// otherwise code -1006 is reported with the caption.
				if(params.enabled) {
					Toast toast = Toast.makeText(getActivity(), params.caption, Toast.LENGTH_SHORT);
					toast.show();
				}else{
					ShareResult result = new ShareResult(-1006, params.caption);
					notifyResult(params.getType(), result, params.listener);
				}
			} else {
				FacebookDialog.ShareDialogBuilder builder = new FacebookDialog.ShareDialogBuilder(getActivity());

				if(!TextUtils.isEmpty(params.title)) {
					builder.setName(params.title);
				}
				if(!TextUtils.isEmpty(params.description)) {
					builder.setDescription(params.description);
				}
				builder.setLink(params.link);
				if(!TextUtils.isEmpty(params.picture)) {
					builder.setPicture(params.picture);
				}
				FacebookDialog dialog = builder.build();
				// The helper must exist before the dialog is presented, since
				// trackPendingDialogCall is called on it right after.
				if(lifecycleHelper == null){
					initUiHelper();
				}
				// Code -1001 is reported before the dialog opens; the final outcome arrives later
				// through onActivityResult.
				notifyResult(params.getType(), new ShareResult(-1001, ""), params.listener);
				lifecycleHelper.trackPendingDialogCall(dialog.present());
			}
		}else{
			notifyResult(params.getType(), ShareResult.fromCode(getActivity(), -1004), params.listener);
		}
	}

	private void sharePhotos(ImageShareParams params){

		// Accepted content is a valid single image, or a non-null, non-empty image list.
		if(params != null && (BitmapUtils.isValid(params.image) || (params.images != null && !params.images.isEmpty()))){
			if (!isFacebookInstalled(getActivity())) {
				if(TextUtils.isEmpty(params.caption)){
					params.caption = "not install";
				}
				if(params.enabled) {
					Toast toast = Toast.makeText(getActivity(), params.caption, Toast.LENGTH_SHORT);
					toast.show();
				}else{
					ShareResult result = new ShareResult(-1006, params.caption);
					notifyResult(params.getType(), result, params.listener);
				}
			} else {
				ArrayList<Bitmap> bitmapList;
				// When both are present, the single image wins and the list is ignored.
				if (BitmapUtils.isValid(params.image)) {
					bitmapList = new ArrayList<Bitmap>();
					bitmapList.add(params.image);
				} else {
					bitmapList = params.images;
				}

				FacebookDialog.PhotoShareDialogBuilder photoShareDialogBuilder = new FacebookDialog.PhotoShareDialogBuilder(getActivity());
				photoShareDialogBuilder.addPhotos(bitmapList);
				FacebookDialog dialog = photoShareDialogBuilder.build();
				if(lifecycleHelper == null){
					initUiHelper();
				}
				notifyResult(params.getType(), new ShareResult(-1001, ""), params.listener);
				lifecycleHelper.trackPendingDialogCall(dialog.present());
			}
		}else{
			notifyResult(params.getType(), ShareResult.fromCode(getActivity(), -1004), params.listener);
		}
	}


	// 检查Facebook客户端是否已安装且版本号不低于2802759
	private boolean isFacebookInstalled(Context context) {
		boolean supported = false;
		PackageInfo packageInfo = null;
		try {
			// Any throwable, including the error for a missing package, leaves packageInfo null,
			// so the result is false.
			packageInfo = context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
		}catch (Throwable t){

		}
		if(packageInfo != null){
			final String versionName = packageInfo.versionName;
			final int versionCode = packageInfo.versionCode;
			try {
				Logger.debug("facebook sso :" + versionName);
				if (versionCode >= 2802759) {
					supported = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return supported;
	}

	// Static accessors used by the callback classes.
	public static Activity hostActivity1(PlatformFacebookSSOShare p) { return p.getActivity(); }
	public static Activity hostActivity2(PlatformFacebookSSOShare p) { return p.getActivity(); }
	public static Activity hostActivity3(PlatformFacebookSSOShare p) { return p.getActivity(); }
	public static Activity hostActivity4(PlatformFacebookSSOShare p) { return p.getActivity(); }
	public static Activity hostActivity5(PlatformFacebookSSOShare p) { return p.getActivity(); }
	/**
	 * Each returns the platform's isContextValid result.
	 */
	public static boolean hasActiveSession(PlatformFacebookSSOShare p) { return p.isContextValid(); }
	public static boolean hasActiveSession2(PlatformFacebookSSOShare p) { return p.isContextValid(); }
	public static boolean hasActiveSession3(PlatformFacebookSSOShare p) { return p.isContextValid(); }
	public static boolean hasActiveSession4(PlatformFacebookSSOShare p) { return p.isContextValid(); }
	/**
	 * These forward an action code, result and extra arguments to notifyResult with no listener.
	 */
	public static void forwardResult1(PlatformFacebookSSOShare p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult2(PlatformFacebookSSOShare p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult3(PlatformFacebookSSOShare p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult4(PlatformFacebookSSOShare p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult5(PlatformFacebookSSOShare p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	public static void forwardResult6(PlatformFacebookSSOShare p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
	/**
	 * Gives callbacks the type recorded by the latest accepted share.
	 */
	public static int getRequestCode(PlatformFacebookSSOShare p) { return p.requestCode; }
	/**
	 * Despite its name, this calls notifyCancel for the given action.
	 */
	public static void dispatchRequestCode(PlatformFacebookSSOShare p, int action) { p.notifyCancel(action); }
}

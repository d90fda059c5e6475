package com.renvozo.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvozo.MTBaseActivity;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.OauthBean;
import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;
import com.renvozo.libmtsns.Weixin.PlatformWeixin;
import com.renvozo.zhi.beauty.R;

import org.greenrobot.eventbus.EventBus;

import com.renvozo.account.oauth.AccessTokenKeeper;
import unnamed.AccountApi;
import unnamed.AccountManager;
import com.renvozo.account.bean.DBHelper;
import unnamed.ExternalBindHandler;
import unnamed.FacebookLoginRunnable;
import unnamed.FacebookLoginStarter;
import unnamed.LoginBaseOauthCallback;
import unnamed.PlatformActionListener;
import unnamed.PlatformHandlerManager;
import unnamed.SharePlatform;
import unnamed.SocialLoginActionListener;
import unnamed.UserHolder2;
import unnamed.UserInfoTask;
import unnamed.WeiboLoginRunnable;
import unnamed.WeiboPrefs;
import unnamed.WeiboSdkInfo;
import unnamed.WeixinPrefs;
import unnamed.WeixinShareRequest;

/**
 * Base of the sign-in screens: social sign-in through the share layer's platforms, then the
 * account API's connect grant, whose answer signs in, or asks for a phone first.
 */
public abstract class LoginBaseActivity extends MTBaseActivity {

    private static final String TAG = "LoginBaseActivity";

    public SharePlatform platform;
    public PlatformActionListener platformCallback = new SocialLoginActionListener(this);
    public boolean loginInProgress = false;
    private final ExternalBindHandler bindHandler = new ExternalBindHandler(this);

    public static String getLogTag() {
        return TAG;
    }

    public FragmentManager getProgressHost() {
        return getSupportFragmentManager();
    }

    /** Asks WeChat for a sign-in code; the platform reports to {@link #platformCallback}. */
    protected void loginWithWeixin() {
        platform = PlatformHandlerManager.getHandler(this, PlatformWeixin.class);
        platform.setActionListener(platformCallback);
        WeixinShareRequest request = new WeixinShareRequest();
        // A missing WeChat app comes back as a result, which the listener explains in a dialog.
        request.toastOnUninstalled = false;
        platform.execute(request);
    }

    /** Asks Weibo to sign in anew, as the account screen binds it; the platform reports to {@link #platformCallback}. */
    protected void loginWithWeibo() {
        WeiboPrefs.clearToken(this);
        platform = PlatformHandlerManager.getHandler(this, PlatformSinaWeibo.class);
        platform.setActionListener(platformCallback);
        platform.execute(new UserInfoTask());
    }

    /** Starts the Facebook sign-in; its platform reports to {@link #platformCallback}. */
    protected void loginWithFacebook() {
        new FacebookLoginStarter(this).run();
    }

    /** The platforms' sign-in screens answer here; their platforms take the answer. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PlatformHandlerManager.dispatchActivityResult(requestCode, resultCode, data);
    }

    /** No waiting dialog shows while a platform signs in, so there is none to close. */
    public void dismissWaitingDialog() {
    }

    public static boolean isWeiboSsoSupported(WeiboSdkInfo info) {
        return info.isWeiboAppInstalled() && info.getWeiboAppSupportedVersion() > 0;
    }

    public static void loginWithFacebookCode(LoginBaseActivity activity) {
        new Thread(new FacebookLoginRunnable(activity)).start();
    }

    public static void loginWithWeixinAuthCode(LoginBaseActivity activity) {
        new AccountApi(new OauthBean()).connectExternalPlatform("weixin", WeixinPrefs.getAuthCode(activity),
                new LoginBaseOauthCallback(activity, activity.getProgressHost()));
    }

    public static void runBackgroundTask(LoginBaseActivity activity) {
        new Thread(new WeiboLoginRunnable(activity)).start();
    }

    /**
     * The connect grant's answer: a platform account no user has binds a phone account first, a known one signs in.
     */
    public static void handleOauthResult(LoginBaseActivity activity, OauthBean bean) {
        if (!TextUtils.isEmpty(bean.getInitial_bind_token())) {
            OauthBean pending = new OauthBean();
            pending.setInitial_bind_token(bean.getInitial_bind_token());
            AccessTokenKeeper.keepAccessToken(activity, pending);
            Message message = activity.bindHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putSerializable("EXTRA_SUGGESTION", bean.getSuggested_data());
            message.setData(data);
            activity.bindHandler.sendMessage(message);
        } else if (bean.getUser() != null) {
            AccessTokenKeeper.keepAccessToken(activity, bean);
            if (AccountManager.getInstance().loginCallback != null) {
                AccountManager.getInstance().loginCallback.onLoginSuccess(bean.getAccess_token(),
                        AccountManager.getInstance().accountCallback);
            } else {
                User user = bean.getUser();
                DBHelper.insertUser(user);
                AccessTokenKeeper.keepAccount(activity, Long.toString(user.getId()));
                EventBus.getDefault().post(new UserHolder2(user));
            }
        } else {
            Toast.makeText(activity, R.string.mta_server_exception, Toast.LENGTH_SHORT).show();
        }
    }
}

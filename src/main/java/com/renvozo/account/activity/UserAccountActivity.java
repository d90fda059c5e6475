/*
 * Shows the signed-in user's account screen, with a masked phone number and one row per external
 * platform showing whether it is bound. onCreate wires the rows, loads the locally stored user
 * through AccessTokenKeeper and DBHelper, paints the rows, asks the server for fresh binding data,
 * then registers with EventBus for phone-number updates. Tapping a bound row asks for confirmation
 * and then unbinds through AccountApi. Tapping an unbound row starts that platform's login through
 * PlatformHandlerManager, with the shared platformListener receiving the result. The public static
 * accessors expose the user, the bound flags and the row text views to the listener, dialog and
 * callback classes.
 */
package com.renvozo.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvozo.MTBaseActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ExternalPlatformUser;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.account.oauth.OauthBean;
import com.renvozo.libmtsns.Facebook.PlatformFacebook;
import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;
import com.renvozo.libmtsns.Tencent.PlatformTencent;
import com.renvozo.libmtsns.Weixin.PlatformWeixin;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringValidator;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.StringIds2;
import unnamed.AccountManager;
import unnamed.DebugConfig;
import unnamed.PlatformAuthListener;
import unnamed.UserInfoCallback;
import unnamed.DismissDialogListener;
import unnamed.UnbindDialogListener;
import unnamed.UnbindPlatformCallback;
import unnamed.BindPlatformCallback;
import unnamed.AccountApi;
import unnamed.StringHolder;
import unnamed.AlertDialogBuilder;
import unnamed.FacebookPrefs;
import unnamed.UserInfoTask;
import unnamed.WeiboPrefs;
import unnamed.FriendListRequest;
import unnamed.TencentPrefs;
import unnamed.WeixinShareRequest;
import unnamed.WeixinPrefs;
import unnamed.PlatformHandlerManager;
import unnamed.SharePlatform;
import unnamed.PlatformActionListener;
import unnamed.NetworkUtil;
import unnamed.WeiboApiFactory;
import unnamed.WeiboSdkInfo;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户账号管理页
 */
public class UserAccountActivity extends MTBaseActivity implements View.OnClickListener {
    /**
     * Copied once from DebugConfig.debug when the class loads, so it gates every Log.d call in
     * this activity.
     */
    private static final boolean debugEnabled = DebugConfig.debug;

    private View facebookLayout, weixinLayout, weiboLayout, qqLayout, phoneLayout;

    private TextView weixinText, phoneText, facebookText, weiboText, qqText;
    

    /**
     * Mirrors the rows painted by the last refreshBindingViews call or set through the static
     * setters; onClick reads them to choose between the unbind dialog and a new bind.
     */
    private boolean wechatBound = false, facebookBound = false, weiboBound = false, qqBound = false;

    /**
     * Token read in initData; each AccountApi call builds its client from whatever value this
     * holds at that moment.
     */
    private OauthBean oauthBean;
    private User mUser;

    /**
     * Handler of the most recent bind attempt; each bind method overwrites it.
     */
    private SharePlatform currentPlatform;
    /**
     * One listener instance, holding this activity, is attached to every platform handler this
     * screen starts.
     */
    PlatformActionListener platformListener = new PlatformAuthListener(this);

    // 以下静态方法供外部回调类访问页面状态
    public static User getUser(UserAccountActivity activity) {
        return activity.mUser;
    }

    /**
     * Returns the same user it stores, so a caller can assign and use the value in one expression;
     * the setXBound helpers below follow the same pattern.
     */
    public static User setUser(UserAccountActivity activity, User user) {
        activity.mUser = user;
        return user;
    }

    public static void requestUnbindPlatform(UserAccountActivity activity, String platformType) {
        activity.unbindPlatform(platformType);
    }

    /**
     * Forwards the platform name and extra string to bindPlatform, which sends the server bind
     * request.
     */
    public static void unbindPlatformWithExtra(UserAccountActivity activity, String platform, String extra) {
        activity.bindPlatform(platform, extra);
    }

    public static void setTextViewEnabled(UserAccountActivity activity, boolean boundState, TextView textView) {
        activity.setTextViewEnabled(boundState, textView);
    }

    public static boolean setWechatBound(UserAccountActivity activity, boolean bound) {
        activity.wechatBound = bound;
        return bound;
    }

    public static void refreshBindings(UserAccountActivity activity) {
        activity.refreshBindingViews();
    }

    public static boolean setFacebookBound(UserAccountActivity activity, boolean bound) {
        activity.facebookBound = bound;
        return bound;
    }

    public static TextView getWechatText(UserAccountActivity activity) {
        return activity.weixinText;
    }

    public static boolean setWeiboBound(UserAccountActivity activity, boolean bound) {
        activity.weiboBound = bound;
        return bound;
    }

    public static TextView getFacebookText(UserAccountActivity activity) {
        return activity.facebookText;
    }

    public static boolean setQqBound(UserAccountActivity activity, boolean bound) {
        activity.qqBound = bound;
        return bound;
    }

    public static TextView getWeiboText(UserAccountActivity activity) {
        return activity.weiboText;
    }

    public static TextView getQqText(UserAccountActivity activity) {
        return activity.qqText;
    }

    public static OauthBean getOauthBean(UserAccountActivity activity) {
        return activity.oauthBean;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.mta_user_account_activity);
        // The toolbar title comes from a string resource.
        setupToolbar(ViewIds.mta_user_account_tool_bar, getString(StringIds2.mta_my_meitu_account));

        // The order matters here: initView must run first, because initData calls
        // refreshBindingViews, which writes to the text views found there.
        initView();
        initData();
        //从服务器获取最新的绑定信息
        getLatestUserBindInfo();

        // Registration is what lets handle(StringHolder) receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);


    }

    private void initView() {
        facebookLayout = findViewById(ViewIds.mta_user_account_rl_facebook);
        weixinLayout = findViewById(ViewIds.mta_user_account_rl_weixin);
        weiboLayout = findViewById(ViewIds.mta_user_account_rl_weibo);
        qqLayout = findViewById(ViewIds.mta_user_account_rl_qq);
        phoneLayout = findViewById(ViewIds.mta_user_account_rl_phone);

        weixinText = (TextView) findViewById(ViewIds.mta_user_account_tv_user_wechat);
        phoneText = (TextView) findViewById(ViewIds.mta_user_account_tv_user_phone);
        facebookText = (TextView) findViewById(ViewIds.mta_user_account_tv_user_facebook);
        weiboText = (TextView) findViewById(ViewIds.mta_user_account_tv_user_weibo);
        qqText = (TextView) findViewById(ViewIds.mta_user_account_tv_user_qq);

        facebookLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);

        // The QQ row is wired like the others but set to GONE right away, so it never shows on
        // this screen.
        hideQqLayout();
    }

    /**
     * 隐藏QQ平台绑定
     */
    private void hideQqLayout() {
         qqLayout.setVisibility(View.GONE);
    }

    /**
     * 读取登录信息并刷新界面，未登录时跳转登录并关闭页面
     */
    public void initData() {


        // The token is read before the uid check, so oauthBean holds whatever the store returns
        // even when the screen is about to close.
        oauthBean = AccessTokenKeeper.readAccessToken(this);

        String uid = AccessTokenKeeper.readAccount(this);
        // An empty or null uid means no signed-in account: the login flow is started and this
        // screen finishes instead of showing data.
        if (TextUtils.isEmpty(uid)) {
            AccountManager.getInstance().loginCallback.startLogin(this);
            this.finish();
            return;
        }
        // Long.parseLong throws NumberFormatException if the stored uid is not numeric; if
        // DBHelper has no record, mUser may be null and refreshBindingViews draws nothing.
        mUser = DBHelper.getUser(Long.parseLong(uid));
        if (debugEnabled) {
            Log.d("UserAccountActivity", "initData: mUser=" + mUser);
        }

        refreshBindingViews();
    }

    /**
     * 填充绑定数据（手机号、微信、Facebook、微博、QQ）
     */
    private void refreshBindingViews() {
        // With no user loaded, the views keep their current content and the bound flags keep their
        // previous values.
        if (mUser == null) {
            return;
        }

        // 1、刷新手机号
        phoneText.setText(StringValidator.maskMiddle(mUser.getPhone()));
        // The phone row is always treated as bound, so its text view is disabled.
        setTextViewEnabled(true, phoneText);

        // 2、刷新第三方平台绑定状态
        // 2.1) 微信
        ExternalPlatformUser exWeixin = mUser.getWeixin();
        // A platform account is looked up first on the user itself and then inside
        // getExternal_platforms(), when that object exists. Weixin, Facebook and Weibo use this
        // fallback; QQ below does not.
        if (null == exWeixin && mUser.getExternal_platforms() != null) {
            exWeixin = mUser.getExternal_platforms().getWeixin();
        }
        if (exWeixin != null) {
            // A bound row shows the platform's screen name and disables its text view; an unbound
            // row shows the bind label and enables it.
            wechatBound = true;
            weixinText.setText(exWeixin.getScreen_name());
            setTextViewEnabled(true, weixinText);
        } else {
            wechatBound = false;
            weixinText.setText(StringIds2.mta_bind);
            setTextViewEnabled(false, weixinText);
        }

        // 2.2) facebook
        ExternalPlatformUser exFacebook = mUser.getFacebook();
        if (null == exFacebook && mUser.getExternal_platforms() != null) {
            exFacebook = mUser.getExternal_platforms().getFacebook();
        }
        if (exFacebook != null) {
            facebookBound = true;
            facebookText.setText(exFacebook.getScreen_name());
            setTextViewEnabled(true, facebookText);
        } else {
            facebookBound = false;
            facebookText.setText(StringIds2.mta_bind);
            setTextViewEnabled(false, facebookText);
        }

        // 2.3) 微博
        ExternalPlatformUser exWeibo = mUser.getWeibo();
        if (null == exWeibo && mUser.getExternal_platforms() != null) {
            exWeibo = mUser.getExternal_platforms().getWeibo();
        }
        if (exWeibo != null) {
            weiboBound = true;
            weiboText.setText(exWeibo.getScreen_name());
            setTextViewEnabled(true, weiboText);
        } else {
            weiboBound = false;
            weiboText.setText(StringIds2.mta_bind);
            setTextViewEnabled(false, weiboText);
        }

        // 2.4) QQ
        ExternalPlatformUser exQQ = mUser.getQq();
        if (exQQ != null) {
            qqBound = true;
            qqText.setText(exQQ.getScreen_name());
            setTextViewEnabled(true, qqText);
        } else {
            qqBound = false;
            qqText.setText(StringIds2.mta_bind);
            setTextViewEnabled(false, qqText);
        }

        if (debugEnabled) {
            Log.d("UserAccountActivity", "initData: mIsWechatBound=" + wechatBound + "mIsWeiBoBound=" + weiboBound + "mIsFacebookBound=" + facebookBound);
        }
    }


    /**
     * 从服务器获取绑定数据、刷新界面
     */
    private void getLatestUserBindInfo() {
        // Without a network, no request is made and the screen keeps the local database copy
        // painted by initData.
        if (NetworkUtil.isNetworkAvailable(this)) {
            new AccountApi(oauthBean).getUserInfo(new UserInfoCallback(this));
        }
    }

    /**
     * Delivered on the main thread, so the view can be updated directly; null events or empty
     * values leave the shown number unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(StringHolder stringHolder) {
        if (stringHolder != null && !TextUtils.isEmpty(stringHolder.getValue())) {
            phoneText.setText(StringValidator.maskMiddle(stringHolder.getValue()));
        }
    }

    /**
     * 根据绑定状态 设置字体颜色
     * @param boundState 绑定状态
     * @param textView 设置的textViw
     */
    private void setTextViewEnabled(boolean boundState, TextView textView) {
        // Inverted on purpose: a bound row gets a disabled text view and an unbound row an enabled
        // one, so the styling of the enabled state marks rows that can still be bound.
        textView.setEnabled(!boundState);
    }

    @Override
    public void onClick(View v) {
        // The click is dropped whenever the base-class isRapidRepeat(500L) check returns true,
        // before any row is examined.
        if (isRapidRepeat(500L)) {
            return;
        }

        // Each platform row does the same three-way choice: with no network it shows an error, a
        // bound row opens the unbind dialog, and an unbound row starts that platform's bind flow.
        // The phone row skips the network check.
        if (v == weixinLayout) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                //用户点击后 解绑或绑定
                if (wechatBound) {
                    // These type strings ("weixin", "facebook", "weibo", "qq") are handed to
                    // UnbindDialogListener and then to the server calls, so they must match what
                    // AccountApi expects.
                    confirmUnbindPlatform("weixin");
                }else {
                    bindWeixin();
                }
            } else {
                showNetworkError();
            }
        } else if (v == phoneLayout) {
            openChangePhone();
        } else if (v == facebookLayout) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (facebookBound) {
                    confirmUnbindPlatform("facebook");
                }else{
                    bindFacebook();
                }
            } else {
                showNetworkError();
            }
        } else if (v == weiboLayout) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (weiboBound) {
                    confirmUnbindPlatform("weibo");
                }else {
                    bindWeibo();
                }
            } else {
                showNetworkError();
            }
        } else if (v == qqLayout) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (qqBound) {
                    confirmUnbindPlatform("qq");
                }else{
                    bindQq();
                }
            } else  {
                showNetworkError();
            }
        }

    }

    private void openChangePhone() {
        Intent changePhoneIntent = new Intent(UserAccountActivity.this, ChangePhoneActivity.class);
        startActivity(changePhoneIntent);
    }

    private void confirmUnbindPlatform(final String type) {

        // Nothing is unbound here. The confirm button's UnbindDialogListener gets the type, and
        // the cancel button only dismisses the dialog.
        new AlertDialogBuilder(this)
                .setMessage(StringIds2.mta_unbind_platform_tip)
                .setPositiveButton(StringIds2.mta_confirm, new UnbindDialogListener(this, type))
                .setNegativeButton(StringIds2.mta_cancel, new DismissDialogListener(this)).create().show();
    }

    private void unbindPlatform(String platformType) {
        if (debugEnabled) {
            Log.d("UserAccountActivity", "unbindPlat: platform=" + platformType);
        }
        AccountApi accountApi = new AccountApi(oauthBean);
        // The callback receives the fragment manager and the platform type so it can act on the
        // result for that platform.
        accountApi.unbindExternalPlatform(platformType, new UnbindPlatformCallback(this, getSupportFragmentManager(), platformType));
    }
    private void bindWeixin() {
        // The network is checked again even though onClick already did, so this method stays
        // correct if it is called from elsewhere.
        if (NetworkUtil.isNetworkAvailable(this)) {
            // If the Weixin app is not available, only a toast is shown and currentPlatform is
            // left untouched.
            if (PlatformWeixin.checkWeixinAvailable((Context) this)) {
                // The stored token is cleared before the request, so the login has to produce a
                // new one.
                WeixinPrefs.clearToken(this);
                currentPlatform = PlatformHandlerManager.getHandler(this, PlatformWeixin.class);
                currentPlatform.setActionListener(platformListener);

                final WeixinShareRequest weixinShareRequest = new WeixinShareRequest();
                weixinShareRequest.enabled = true;

                currentPlatform.execute(weixinShareRequest);
            } else {
                Toast.makeText(this, StringIds2.mta_uninstall_wechat, Toast.LENGTH_SHORT).show();
            }
        }else {
            showNetworkError();
        }

    }

    /**
     * Stored Facebook data is cleared and an already-authorized session is released before login,
     * so login always starts from a signed-out state.
     */
    private void bindFacebook() {
        if (NetworkUtil.isNetworkAvailable(this)){
            FacebookPrefs.clearPrefs(this);
            currentPlatform = PlatformHandlerManager.getHandler(this, PlatformFacebook.class);
            currentPlatform.setActionListener(platformListener);
            if (currentPlatform.isAuthorized()) {
                currentPlatform.release();
            }
            // The cast relies on getHandler returning a PlatformFacebook for
            // PlatformFacebook.class; any other type would throw ClassCastException.
            final PlatformFacebook facebook = (PlatformFacebook) currentPlatform;
            facebook.login();
        }else {
            showNetworkError();
        }
    }

    private void bindWeibo() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // The app key comes from the registered PlatformSinaWeibo config, and the app must be
            // registered before the SSO support check below.
            WeiboSdkInfo weiboSSOInfo = WeiboApiFactory.create(this,
                    PlatformHandlerManager.getPlatformConfig((Context) this, PlatformSinaWeibo.class).getAppKey());
            weiboSSOInfo.registerApp();
            if (LoginBaseActivity.isWeiboSsoSupported(weiboSSOInfo)) {

                // The token is cleared only after SSO support is confirmed; on failure only the
                // toast is shown.
                WeiboPrefs.clearToken(this);

                currentPlatform = PlatformHandlerManager.getHandler(this, PlatformSinaWeibo.class);
                currentPlatform.setActionListener(platformListener);

                final UserInfoTask weiboShareRequest = new UserInfoTask();
                weiboShareRequest.enabled = true;

                currentPlatform.execute(weiboShareRequest);
            } else {
                Toast.makeText(this, StringIds2.mta_uninstall_sina, Toast.LENGTH_SHORT).show();
            }
        } else {
            showNetworkError();
        }

    }
    /**
     * Unlike the other bind methods, this one has no network check of its own and releases the
     * handler without first checking isAuthorized.
     */
    private void bindQq() {
        TencentPrefs.clearAccessToken(this);
        currentPlatform = PlatformHandlerManager.getHandler(this, PlatformTencent.class);
        currentPlatform.release();

        currentPlatform.setActionListener(platformListener);
        final FriendListRequest friendListRequest = new FriendListRequest();
        friendListRequest.useCache = true;

        currentPlatform.execute(friendListRequest);
    }

    private void bindPlatform(final String platform, final String extra) {
        AccountApi accountApi = new AccountApi(oauthBean);
        // Sends the platform name and extra string to the server; BindPlatformCallback handles the
        // reply for this platform.
        accountApi.bindExternalPlatform(platform, extra, new BindPlatformCallback(this, getSupportFragmentManager(), platform));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Platform login screens return their result to this activity, and forwarding it here is
        // how those results reach the SDK handlers.
        PlatformHandlerManager.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so the destroyed activity receives no further
        // StringHolder events.
        EventBus.getDefault().unregister(this);

        // Only the Weixin and Facebook handlers are released here. The Weibo and QQ handlers are
        // left as they are.
        SharePlatform weixin = PlatformHandlerManager.getHandler(this, PlatformWeixin.class);
        weixin.release();

        SharePlatform platformFacebook = PlatformHandlerManager.getHandler(this, PlatformFacebook.class);
        platformFacebook.release();

    }


}

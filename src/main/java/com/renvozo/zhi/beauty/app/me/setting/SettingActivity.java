package com.renvozo.zhi.beauty.app.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvozo.account.activity.UserAccountActivity;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.app.common.activity.BaseActivity;
import com.renvozo.zhi.beauty.app.me.feedback.FeedbackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.AlertDialogBuilder;
import unnamed.ClearAccountEvent;
import unnamed.DismissDialogListener2;
import unnamed.LogoutClickListener;
import unnamed.RequestManager;
import unnamed.UserInfoEvent;
import unnamed.UserManager;

/**
 * Settings, opened from the me tab: account and security, feedback, about, and signing out after a confirmation.
 * The screen closes once the account is cleared.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Signs out: the video API's session is logged out, the stored user and the account's token are cleared, and
     * the screens holding the user are told.
     */
    public static void clearUserData() {
        RequestManager.getInstance().logout();
        UserManager.clearUser();
        AccountManager.getInstance().logout(Beautyme.getInstance());
        EventBus.getDefault().post(new UserInfoEvent(null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        registerEventBus = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initToolbar(R.id.toolbar, getString(R.string.setting_title));
        findViewById(R.id.text_view_account_security).setOnClickListener(this);
        findViewById(R.id.text_view_feedback).setOnClickListener(this);
        findViewById(R.id.text_view_about).setOnClickListener(this);
        findViewById(R.id.text_view_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_view_account_security:
                startActivity(new Intent(this, UserAccountActivity.class));
                break;
            case R.id.text_view_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.text_view_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.text_view_logout:
                dialog = new AlertDialogBuilder(this)
                        .setMessage(R.string.setting_logout_confirm)
                        .setPositiveButton(R.string.ok, new LogoutClickListener(this))
                        .setNegativeButton(R.string.cancel, new DismissDialogListener2(this))
                        .show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(ClearAccountEvent event) {
        finish();
    }
}

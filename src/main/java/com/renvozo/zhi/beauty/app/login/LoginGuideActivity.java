package com.renvozo.zhi.beauty.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvozo.account.activity.LoginActivity;
import com.renvozo.account.activity.LoginBaseActivity;
import com.renvozo.account.activity.RegisterActivity;
import com.renvozo.zhi.beauty.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClassRegistry;
import unnamed.UserHolder2;

/**
 * Where signing in starts: phone login, registration, WeChat, Weibo or Facebook. Once a user arrives
 * the screens that show the user's content reload, and this one closes.
 */
public class LoginGuideActivity extends LoginBaseActivity implements View.OnClickListener {

    public static void start3(Context context) {
        context.startActivity(new Intent(context, LoginGuideActivity.class));
    }

    public static void startWithSource(Activity activity, String source) {
        activity.startActivity(new Intent(activity, LoginGuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_guide);
        findViewById(R.id.login_guide_phone).setOnClickListener(this);
        findViewById(R.id.login_guide_register).setOnClickListener(this);
        findViewById(R.id.login_guide_weixin).setOnClickListener(this);
        findViewById(R.id.login_guide_weibo).setOnClickListener(this);
        findViewById(R.id.login_guide_facebook).setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_guide_phone) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (id == R.id.login_guide_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (id == R.id.login_guide_weixin) {
            loginWithWeixin();
        } else if (id == R.id.login_guide_weibo) {
            loginWithWeibo();
        } else if (id == R.id.login_guide_facebook) {
            loginWithFacebook();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(UserHolder2 holder) {
        if (holder != null && holder.getUser() != null) {
            EventBus.getDefault().postSticky(new ClassRegistry());
            finish();
        }
    }
}

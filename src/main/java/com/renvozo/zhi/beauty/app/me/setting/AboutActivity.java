package com.renvozo.zhi.beauty.app.me.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvozo.account.activity.AccountWebViewActivity;
import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.app.common.activity.BaseActivity;

import unnamed.AccountManager;
import unnamed.AlertDialogBuilder;
import unnamed.NetworkUtil;
import unnamed.WifiSettingsClickListener;

/**
 * About: the app's name and version, and the user agreement page. Without a network the agreement is not opened;
 * the user is offered the Wi-Fi settings instead.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initToolbar(R.id.toolbar, getString(R.string.setting_about));
        ((TextView) findViewById(R.id.text_view_version)).setText(getString(R.string.app_name) + "\n"
                + getString(R.string.about_version, Beautyme.getInstance().getVersionName()));
        findViewById(R.id.text_view_agreement).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            AccountWebViewActivity.launch(this, AccountManager.getInstance().agreementUrl);
        } else {
            dialog = new AlertDialogBuilder(this)
                    .setMessage(R.string.about_no_network)
                    .setPositiveButton(R.string.ok, new WifiSettingsClickListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }
}

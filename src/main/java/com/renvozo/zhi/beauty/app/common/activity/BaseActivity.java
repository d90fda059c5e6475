package com.renvozo.zhi.beauty.app.common.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.BackPressClickListener2;
import unnamed.TitleCenterLayoutListener;

/**
 * Base of the app's toolbar screens: an optional EventBus registration for the screen's lifetime, a centred
 * toolbar title with a back button, and a dialog that is dismissed with the screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected boolean registerEventBus;
    public TextView titleView;
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (registerEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (registerEventBus) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected void initToolbar(int toolbarId, String title) {
        Toolbar toolbar = (Toolbar) findViewById(toolbarId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextAppearance(this, android.support.v7.appcompat.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
        toolbar.addView(titleView);
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new TitleCenterLayoutListener(this));
        toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new BackPressClickListener2(this));
    }

    /** A top bar the screen's layout holds, not its action bar: its title. */
    protected void setTopBarTitle(int topBarId, String title) {
        ((Toolbar) findViewById(topBarId)).setTitle(title);
    }

    /** The top bar's back button and what it does. */
    protected void setTopBarListener(int topBarId, View.OnClickListener listener) {
        Toolbar topBar = (Toolbar) findViewById(topBarId);
        topBar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        topBar.setNavigationOnClickListener(listener);
    }
}

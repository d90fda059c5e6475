package com.renvozo.zhi.beauty.app.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A toolbar over one fragment, which gets the launch extras as its arguments; the title is the "extra_title" extra.
 */
public abstract class ToolBarActivity<F extends Fragment> extends BaseActivity {

    protected F fragment;

    public abstract F createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_fragment);
        initToolbar(R.id.toolbar, getIntent().getStringExtra("extra_title"));
        if (savedInstanceState == null) {
            fragment = createFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        } else {
            fragment = (F) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }
}

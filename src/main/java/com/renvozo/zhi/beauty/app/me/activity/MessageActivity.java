/*
 * Shows a message screen whose fragment pages sit in a ViewPager linked to a sliding tab strip,
 * and opens it on the tab index passed in the launching intent. start builds that intent. onCreate
 * reads it, builds the views and then selects the tab. onNewIntent swaps in the new intent and
 * selects again. The action view asks for confirmation before deleting, handing the current page's
 * fragment to the delete handler.
 */
package com.renvozo.zhi.beauty.app.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.common.activity.BaseActivity;
import com.renvozo.zhi.beauty.widget.slidingtab.SlidingTabLayout;

import unnamed.AlertDialogBuilder;
import unnamed.BackPressClickListener2;
import unnamed.DeleteConfirmListener;
import unnamed.DismissDialogClickListener2;
import unnamed.MessagePagerAdapter;
import unnamed.MessageTab;
import unnamed.ClickUtils;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_TARGET_TAB = "target_tab";
    private ViewPager viewPager;
    private MessagePagerAdapter pagerAdapter;
    private View actionView;

    private boolean hasTargetTab;

    public static void start( Context context, int targetTab) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_TARGET_TAB, targetTab);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtzhi_activity_message);
        readTargetTab();
        initViews();
        // Must run after initViews, since it reads viewPager, which initViews assigns.
        selectTargetTab();
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent in selectTargetTab reads this launch's extra and
        // not the first one.
        setIntent(intent);
        selectTargetTab();
    }


    private void readTargetTab() {
        if (getIntent().hasExtra(EXTRA_TARGET_TAB)) {
            hasTargetTab = true;
        }
    }

    private void initViews() {
        setTopBarTitle(R.id.topbar, getString(R.string.mtzhi_title_message));
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.message_tab);
        viewPager = (ViewPager) findViewById(R.id.message_pager);
        pagerAdapter = new MessagePagerAdapter(this, getSupportFragmentManager());
        actionView = findViewById(R.id.message_action_view);
        if (actionView != null) {
            actionView.setOnClickListener(this);
        }
        if (viewPager != null && tabLayout != null) {
            // Keeps up to two pages on each side of the current one attached, so nearby tabs are
            // not rebuilt when the user switches between them.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setTabViewLayout(R.layout.mtzhi_sliding_tab_indicator, pagerAdapter);
            tabLayout.setViewPager(viewPager);
        }
        setTopBarListener(R.id.topbar, new BackPressClickListener2(this));
    }

    private void selectTargetTab() {
        // With no extra the index defaults to 0, the first page; start(context, 1) opens the
        // second page. Passing false jumps straight there without the scroll animation.
        int target = getIntent().getIntExtra(EXTRA_TARGET_TAB, 0);
        viewPager.setCurrentItem(target, false);
    }

    public void setActionViewVisible( boolean isVisible ) {
        if (isVisible) {
            actionView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the view also gives up its space in the layout.
            actionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
            case R.id.message_action_view:
                // A tap that ClickUtils reports as a fast double click is skipped, so a quick
                // second tap does not open a second dialog.
                if (!ClickUtils.isFastDoubleClick()) {
                    int position = viewPager.getCurrentItem();
                    // The fragment at the current position must implement MessageTab. It supplies
                    // the dialog text and is what the confirm listener deletes from.
                    MessageTab messageTab = (MessageTab) pagerAdapter.getFragment(position);
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
                    dialogBuilder.setPositiveButton(R.string.confirm_delete_messages, new DeleteConfirmListener(this, messageTab));
                    dialogBuilder.setNegativeButton(R.string.cancel, new DismissDialogClickListener2(this));
                    dialogBuilder.setMessage(messageTab.getConfirmMessage());
                    dialogBuilder.show();
                }
                break;
        }
    }
}

package com.renvozo.zhi.beauty.app.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.renvozo.zhi.beauty.R;

import unnamed.AlertDialogBuilder;
import unnamed.BaseMessageClearClickListener;
import unnamed.BaseMessageListFragment;
import unnamed.DismissDialogClickListener2;

/**
 * Toolbar screen hosting one message list; its "clear" action, shown while the list has messages, confirms and
 * clears all messages of the list's type.
 */
public abstract class BaseMessageActivity extends AppCompatActivity {

    private BaseMessageListFragment fragment;

    protected abstract BaseMessageListFragment createFragment();

    protected abstract int getTitleRes();

    static void start(Activity activity, Class<? extends BaseMessageActivity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static BaseMessageListFragment getFragment(BaseMessageActivity activity) {
        return activity.fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getTitleRes());
        }
        // A restored activity gets its fragment back from the fragment manager.
        fragment = (BaseMessageListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.message_action_view, Menu.NONE, R.string.clear_messages)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.message_action_view).setVisible(!fragment.isListEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.message_action_view) {
            new AlertDialogBuilder(this)
                    .setMessage(R.string.clear_messages_confirm)
                    .setPositiveButton(R.string.clear_messages, new BaseMessageClearClickListener(this))
                    .setNegativeButton(R.string.cancel, new DismissDialogClickListener2(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

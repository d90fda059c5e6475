package com.renvozo.zhi.beauty.app.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.renvozo.zhi.beauty.R;

/**
 * Toolbar screen hosting one list fragment of the user in "extra_id". The intent extras are the
 * fragment's arguments; the title starts as "extra_title", and the fragment adds its count.
 */
public abstract class UserListActivity extends AppCompatActivity {

    static final String EXTRA_TITLE = "extra_title";
    static final String EXTRA_ID = "extra_id";
    /** The count as a string, as the list fragments read it. */
    static final String EXTRA_TEXT = "extra_text";

    protected abstract Fragment createFragment();

    /** Opens the list screen {@code cls} for the user, with the title and, for counted lists, the count. */
    static void start(Activity activity, Class<? extends UserListActivity> cls, String title, long userId, String count) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ID, userId);
        if (count != null) {
            intent.putExtra(EXTRA_TEXT, count);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            fragment.setArguments(new Bundle(getIntent().getExtras()));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

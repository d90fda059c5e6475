package com.renvozo.zhi.beauty.app.home.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.renvozo.zhi.beauty.app.me.activity.UserListActivity;

import unnamed.SearchUserResultFragment;

/**
 * All the users a search word finds, in the list screen's frame: the title in "extra_title", the word in
 * "extra_text", where SearchUserResultFragment reads it.
 */
public class SearchResultUserActivity extends UserListActivity {

    public static void start(Activity activity, String title, String keyword) {
        activity.startActivity(new Intent(activity, SearchResultUserActivity.class)
                .putExtra("extra_title", title).putExtra("extra_text", keyword));
    }

    @Override
    protected Fragment createFragment() {
        return new SearchUserResultFragment();
    }
}

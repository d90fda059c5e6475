/*
 * A WebViewActivity for one feed item: start passes the page URL, the media id and the author's
 * user id. It adds a "more" menu whose dialog mode depends on whether the logged-in user wrote the
 * item, and it replaces the first page title with a fixed article-detail string.
 */
package com.renvozo.zhi.beauty.app.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.model.UserModel;

import unnamed.MoreDialogManager;
import unnamed.UserManager;

public class FeedWebViewActivity extends WebViewActivity {

    private long mediaId, userId;
    private boolean firstTitle = true;

    public static void start(Activity fromActivity, String url, long mediaId, long userId) {
        Intent i = new Intent(fromActivity, FeedWebViewActivity.class);
        i.setPackage(Beautyme.getInstance().getPackageName());
        i.putExtra("extra_url", url);
        i.putExtra("mediaid", mediaId);
        i.putExtra("userid", userId);
        fromActivity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to 0, which isOwner treats as having no author.
        mediaId = getIntent().getLongExtra("mediaid", 0);
        userId = getIntent().getLongExtra("userid", 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass handles the item first, and its result is returned even after the more
        // dialog is shown.
        boolean consumed = super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.menu_more) {
            // 2: 当前用户是作者, 1: 其他用户
            moreDialog = MoreDialogManager.getInstance().show(this, isOwner() ? 2 : 1, mediaId);
        }
        return consumed;
    }

    @Override
    protected void updateTitle(String title) {
        // Only the first title update is replaced by the fixed string; every later call passes the
        // page title through.
        if (firstTitle) {
            firstTitle = false;
            super.updateTitle(getString(R.string.article_detail_title));
        } else {
            super.updateTitle(title);
        }
    }

    private boolean isOwner() {
        boolean result = false;
        // Ownership needs a nonzero author id equal to a logged-in, nonzero user id; for example,
        // userId 0 gives false even when someone is logged in.
        if (userId != 0) {
            UserModel logged = UserManager.getUser();
            if (logged != null && logged.getId() != 0
                    && logged.getId() == userId) {
                result = true;
            }
        }
        return result;
    }
}

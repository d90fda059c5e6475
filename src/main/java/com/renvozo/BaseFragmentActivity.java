/*
 * An AppCompat activity base that applies status-bar padding to the content view once, and offers
 * a toolbar setup that wires the navigation button to a back-press listener. For a non-blank title
 * it sets a single-space title so the toolbar's title TextView can be found, then lets a layout
 * listener adjust that view's padding.
 */
package com.renvozo;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import unnamed.BackPressClickListener;
import unnamed.TextPaddingLayoutListener;
import unnamed.PendingState;
import unnamed.ViewUtils;

public class BaseFragmentActivity extends AppCompatActivity {
    /**
     * Set on the first onStart so the status-bar padding is applied only once, even though onStart
     * runs again after each stop.
     */
    protected boolean contentInitialized = false;

    PendingState lifecycleHelper = new PendingState();

    @Override
    public void onPause() {
        super.onPause();
        // The helper is reset on every pause; the activity does not read it anywhere else.
        lifecycleHelper.reset();
    }

    /**
     * 设置标题
     */
    public Toolbar setupToolbar(int toolbarId, String title) {
        Toolbar toolbar = (Toolbar) findViewById(toolbarId);
        setSupportActionBar(toolbar);
        // Everything below runs only when setSupportActionBar produced an action bar, so the title
        // and back-press listener are not set otherwise.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setToolbarTitle(title, toolbar);
            getSupportActionBar().setTitle(title);
            toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
        }
        return toolbar;
    }

    private void setToolbarTitle(String title, final Toolbar toolbar) {

        // Null and whitespace-only titles leave the toolbar untouched: for example, "  " trims to
        // empty and returns here.
        if (title == null) {
            return;
        }

        if (TextUtils.isEmpty(title.trim())) {
            return;
        }

        // 1.获取到textview容器 并设置空格字符 填充
        if (getSupportActionBar() != null) {
            // The single-space title is used as a marker, so the loop below can pick out the
            // toolbar's title TextView among its children.
            getSupportActionBar().setTitle(" ");
        }
        TextView textView = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                CharSequence tvTitle = tv.getText();
                // If several TextView children hold " ", the last one found wins.
                if (tvTitle != null && tvTitle.equals(" ")) {
                    textView = (TextView) child;
                }
            }
        }
        //一直监听 children view 的位置，当textview 的位置确定后，回调
        if (textView != null) {
            ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
            // The listener is added to the view's tree observer, so it runs on global layout
            // passes after the title view has been placed.
            viewTreeObserver.addOnGlobalLayoutListener(new TextPaddingLayoutListener(this, textView));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The padding is applied to the android.R.id.content container, with false as the helper's
        // second argument.
        if (!contentInitialized) {
            contentInitialized = true;
            ViewUtils.applyStatusBarPadding((ViewGroup) findViewById(android.R.id.content), false);
        }
    }
}

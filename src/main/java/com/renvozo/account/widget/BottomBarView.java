package com.renvozo.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvozo.zhi.beauty.R;

/**
 * Bar of the account screens: a back button (id {@link #a}), a primary action text and a secondary
 * text.
 */
public class BottomBarView extends LinearLayout {

    /** Id of the bar's back button. */
    public static final int a = R.id.mta_bottom_bar_back;

    private TextView primaryView;
    private TextView secondaryView;

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        primaryView = (TextView) findViewById(R.id.mta_bottom_bar_primary);
        secondaryView = (TextView) findViewById(R.id.mta_bottom_bar_secondary);
    }

    public static TextView getPrimaryView(BottomBarView view) {
        return view.primaryView;
    }

    public static TextView getSecondaryView(BottomBarView view) {
        return view.secondaryView;
    }
}

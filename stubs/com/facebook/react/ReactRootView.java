// Stand-in for React Native's ReactRootView (the React Native Android library is not served in a usable version).
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ReactRootView extends FrameLayout {

    public ReactRootView(Context context) {
        super(context);
    }

    /** Shows a note in place of the application, since the bundle can't run here. */
    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        removeAllViews();
        TextView note = new TextView(getContext());
        note.setGravity(Gravity.CENTER);
        note.setText("The React Native bundle can't run in this build.");
        addView(note, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void unmountReactApplication() {
        removeAllViews();
    }
}

package com.renvozo.zhi.beauty.app.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DebugConfig;
import unnamed.HomeKeyHandler;
import unnamed.Logger;

public class HomeKeyReceiver extends BroadcastReceiver {
    private static final boolean DEBUG = DebugConfig.debug;
    /**
     * Set by a Home press (HomeKeyHandler): the video screens' next onPause pauses playback instead of
     * stopping it, then clears the flag.
     */
    private boolean needPause;

    public boolean isNeedPause() {
        return needPause;
    }

    public void setNeedPause(boolean needPause) {
        this.needPause = needPause;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DEBUG) {
            Logger.info("HomeKeyReceiver", "onReceive() action=" + action);
        }
        //判读当前操作是否点击的是Home键
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // The "homekey" reason separates a Home press from other causes of closing system
            // dialogs.
            if ("homekey".equals(intent.getStringExtra("reason"))) {
                HomeKeyHandler.onHomeKeyPressed(context);
            }
        }
    }
}

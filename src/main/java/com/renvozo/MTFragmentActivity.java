/*
 * Registers a receiver for the "CLOSE_ACTIVITY_ACTION" broadcast in onCreate and unregisters it in
 * onDestroy, so an activity can be closed from outside. It also tracks the paused state and caches
 * the application's Resources. A flag makes unregistering happen at most once per registration.
 */
package com.renvozo;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;

import com.renvozo.library.application.BaseApplication;

import unnamed.CloseActivityReceiver;

public class MTFragmentActivity extends MTBaseActivity {

    /**
     * One receiver instance per activity; the same object must be passed to both registerReceiver
     * and unregisterReceiver.
     */
    private BroadcastReceiver closeReceiver = new CloseActivityReceiver(this);
    private boolean interactive = true;

    /**
     * Static accessors let other classes read or change the interactive flag; the setter returns
     * the new value.
     */
    public static boolean getInteractive(MTFragmentActivity param) {
        return param.interactive;
    }

    public static boolean setInteractive(MTFragmentActivity param, boolean interactive) {
        param.interactive = interactive;
        return param.interactive;
    }

    protected Resources resources;
    protected boolean isActivityPaused;
    /**
     * Guards unregisterCloseReceiver, because unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    private boolean receiverUnregistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = BaseApplication.getInstance().getResources();
        registerCloseReceiver();
    }

    public void registerCloseReceiver() {
        // The flag is cleared before registering, so a receiver registered again after an explicit
        // unregister is unregistered in onDestroy.
        receiverUnregistered = false;
        IntentFilter filter = new IntentFilter();
        filter.addAction("CLOSE_ACTIVITY_ACTION");
        registerReceiver(closeReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityPaused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calling unregisterCloseReceiver earlier by hand is harmless, because the flag makes this
        // call do nothing.
        unregisterCloseReceiver();
    }

    public void unregisterCloseReceiver() {
        if (!receiverUnregistered) {
            receiverUnregistered = true;
            unregisterReceiver(closeReceiver);
        }
    }
}

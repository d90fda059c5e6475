/*
 * Base activity tied to one sharing platform: onCreate asks the subclass for a platform class,
 * gets its handler from PlatformHandlerManager and installs an ActivityCallback on this activity
 * as its listener. Activity results are forwarded to the handler, and the handler is released when
 * the activity is destroyed. The handle methods relay platform events to the abstract hooks that
 * subclasses implement.
 */
package com.renvozo.libmtsns;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.ActivityCallback;
import unnamed.PlatformActionListener;
import unnamed.PlatformHandlerManager;
import unnamed.SharePlatform;
import unnamed.ShareResult;

/**
 * Activity base class bound to one SNS platform; forwards activity results to it.
 */
public abstract class SNSExtendsActivity extends FragmentActivity {

    private SharePlatform sharePlatform;
    /**
     * Built during construction around this activity, before onCreate hands it to the platform.
     */
    private PlatformActionListener actionListener = new ActivityCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPlatform();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sharePlatform is set in onCreate, so this relies on onCreate having completed.
        sharePlatform.release(65536);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform sees every result after the superclass has handled it.
        sharePlatform.handleActivityResult(requestCode, resultCode, data);
    }

    private void initPlatform() {
        Class<?> aClass = getPlatformClass();
        if (aClass == null) {
            // Subclasses must return a class; null stops creation with this exception.
            throw new RuntimeException("Use SNSExtendsActivity must choose a SNS Platfrom");
        }
        sharePlatform = PlatformHandlerManager.getHandler(this, aClass);
        sharePlatform.setActionListener(actionListener);
    }

    /** Entry points of {@link unnamed.ActivityCallback}: each platform status goes to its hook below. */
    public void handleLoginStart() {
        onShareStart();
    }

    public void handleLoginSuccess() {
        onComplete();
    }

    public void handleLoginFailure(ShareResult result) {
        // A login failure is reported through onResult with the fixed type 65537 instead of a
        // caller-given type.
        onResult(65537, result);
    }

    public void handleCancel() {
        onCancel();
    }

    public void handleSuccess(int type, Object... out) {
        onEvent(type, out);
    }

    public void handleFailure(int type, ShareResult result) {
        onResult(type, result);
    }

    public void handleProgress(int type, int percent) {
        onProgress(type, percent);
    }

    public abstract void onProgress(int action, int progress);

    public abstract void onResult(int type, ShareResult shareResult);

    public abstract void onEvent(int evt, Object... args);

    public abstract void onShareResult(ShareResult shareResult);

    /**
     * Picks the platform whose handler this activity drives; it is read once, in onCreate.
     */
    protected abstract Class<?> getPlatformClass();

    public abstract void onShareStart();

    public abstract void onCancel();

    public abstract void onComplete();


}

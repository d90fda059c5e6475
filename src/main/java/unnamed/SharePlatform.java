package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.renvozo.libmtsns.framwork.i.PlatformConfig;

/**
 * Base of the social platforms. It holds the hosting activity and the action listener, hands a
 * request to the platform and reports each result to the listener on the main thread.
 */
public abstract class SharePlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private Activity activity;
    private PlatformActionListener listener;

    public SharePlatform(Activity activity) {
        attach(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public PlatformConfig getPlatformConfig() {
        return PlatformHandlerManager.getPlatformConfig(activity, getClass());
    }

    public boolean isContextValid() {
        return activity != null && !activity.isFinishing();
    }

    public boolean isAvailable() {
        return isContextValid();
    }

    public void setActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Hands the request to the platform. A request of the platform's API for its signed-in user (a Weibo task other
     * than the app-to-app shares) signs in first when no one is, and runs once signed in.
     */
    public void execute(final ShareContent content) {
        if (content instanceof SnsTask && !(content instanceof BaseSnsTask) && !isAuthorized()) {
            login(new LoginListener() {
                @Override
                public void onLoginSuccess() {
                    share(content);
                }
            });
        } else {
            share(content);
        }
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancels the action and lets the platform free what it holds.
     */
    public void release(int action) {
        cancelAction(action);
        release();
    }

    public void release() {
    }

    public boolean isAuthorized() {
        return false;
    }

    public void logout() {
    }

    protected void login(LoginListener listener) {
    }

    public void cancelAction(int action) {
    }

    protected abstract void share(ShareContent content);

    protected abstract ShareResult getSinaError(int code);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Tells the platform's listener that the user cancelled the action.
     */
    public void notifyCancel(int action) {
        if (listener != null) {
            listener.onCancel(this, action);
        }
    }

    public void notifyResult(int action, ShareResult result, Object... args) {
        notifyResult(action, result, null, args);
    }

    /**
     * Reports a result to the given listener, or to the platform's listener when none is given.
     */
    public void notifyResult(final int action, final ShareResult result, PlatformActionListener listener,
                             final Object... args) {
        final PlatformActionListener target = listener != null ? listener : this.listener;
        if (target == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.onStatus(this, action, result, args);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    target.onStatus(SharePlatform.this, action, result, args);
                }
            });
        }
    }
}

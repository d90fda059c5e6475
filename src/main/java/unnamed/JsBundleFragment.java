/*
 * Hosts a React Native root view and keeps its JavaScript bundle in step with an online version.
 * Preferences hold two versions: the download version, set once a fetched zip has been unzipped,
 * and the current version, set when a bundle is loaded. A sticky ReactNativeVersionModel event
 * starts a download, and a PendingBundleCache or PendingStringCache event ends it. When the
 * fragment becomes visible while the two versions differ, loadJsBundle reloads from the extracted
 * file, the zip, or the app assets.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSCJavaScriptExecutor;
import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.renvozo.zhi.beauty.model.ReactNativeVersionModel;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JsBundleFragment extends EventRegisteringFragment implements DefaultHardwareBackBtnHandler {
    /**
     * Gates all logging and also the React developer support flag in loadJsBundle.
     */
    private static final boolean DEBUG = DebugConfig.debug;

    private static final String TAG = "TopicFragment";
    private static final String SP_REACT_NATIVE = "react_native";
    private static final String PATH_REACT_NATIVE = "react_native";
    private static final String KEY_DOWNLOAD_JS_VERSION = "download_js_version";
    private static final String KEY_CURRENT_JS_VERSION = "current_js_version";
    private static final String KEY_LAST_PULL_TIME = "last_pull_time";
    private static final String KEY_JS_VERSION = "key_js_version";
    private static final String BUNDLE_FILE_NAME = "index.android.jsbundle";

    /**
     * Created together with reactInstanceManager on the first load and released in onDestroy.
     */
    private ReactRootView reactRootView;
    private ReactInstanceManager reactInstanceManager;
    /**
     * Id returned by DownloadManager for the bundle download in flight. 0 means none, which lets a
     * new download start.
     */
    private long pendingDownloadId;
    /**
     * Set once the asset fallback has been used, so later loads that would fall back again return
     * early instead of rebuilding from assets.
     */
    private boolean bundleFallbackLoaded;

    public JsBundleFragment() {
        // Inherited flags of EventRegisteringFragment. stickyEvent matters because the version
        // model is received as a sticky event.
        eventBusEnabled = true;
        stickyEvent = true;
    }

    /**
     * Compares against the download version, which defaults to "1.0", so a server version of "1.0"
     * on a fresh install does not count as new.
     */
    public static boolean isNewJsVersion(String version) {
        return !(PreferenceStore.getString(SP_REACT_NATIVE, KEY_DOWNLOAD_JS_VERSION, "1.0").equals(version));
    }

    public static void setCurrentJsVersion(String version) {
        PreferenceStore.putString(SP_REACT_NATIVE, KEY_CURRENT_JS_VERSION, version);
    }

    public static String getCurrentJsVersion() {
        return PreferenceStore.getString(SP_REACT_NATIVE, KEY_CURRENT_JS_VERSION, "");
    }

    /**
     * Before the first load the current version is "" and the download version is "1.0", so this
     * returns true. loadJsBundle then makes the two equal, unless it falls back to assets while a
     * newer download version is recorded.
     */
    public static boolean isBundleOutdated() {
        String downloadJsVersion = getDownloadJsVersion();
        return !getCurrentJsVersion().equals(downloadJsVersion);
    }

    public static void setDownloadJsVersion(String version) {
        PreferenceStore.putString(SP_REACT_NATIVE, KEY_DOWNLOAD_JS_VERSION, version);
    }

    public static String getDownloadJsVersion() {
        return PreferenceStore.getString(SP_REACT_NATIVE, KEY_DOWNLOAD_JS_VERSION, "1.0");
    }

    /**
     * Resolves the extracted bundle react_native/js_bundle/index.android.jsbundle through
     * DownloadManager, passing the flag through as its first argument.
     */
    public static String getBundlePath(boolean checkAlternate) {
        return DownloadManager.getInstance().buildFilePath(
                checkAlternate,
                false,
                false,
                PATH_REACT_NATIVE + File.separator + "js_bundle" + File.separator + BUNDLE_FILE_NAME
        );
    }

    /**
     * Points at the same react_native/js_bundle.zip relative path that the download in
     * handle(ReactNativeVersionModel) writes to.
     */
    public static String getBundleZipPath(boolean checkExternal) {
        return DownloadManager.getInstance().buildFilePath(
                checkExternal,
                false,
                false,
                PATH_REACT_NATIVE + File.separator + "js_bundle.zip"
        );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The manager survives view recreation, so a second onCreateView reuses the existing root
        // view.
        if (reactInstanceManager == null) {
            loadJsBundle();
        }

        return reactRootView;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Called when JavaScript does not handle back, and it closes the whole host activity.
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Null until onCreateView has loaded a bundle.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(getActivity(), this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The React application is unmounted before its manager is destroyed. Both are nulled so
        // that a later onCreateView builds new ones.
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }

        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This hint can arrive before the fragment is attached, hence the activity check, since
        // loadJsBundle may need the activity's application.
        if (isVisibleToUser && getActivity() != null) {
            if (isBundleOutdated()) {
                if (DEBUG) LogUtil.debug(TAG, "重新载入JsBundle");

                loadJsBundle();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handle(ReactNativeVersionModel model) {
        // Removed at once so that a later registration does not receive the same version again.
        EventBus.getDefault().removeStickyEvent(ReactNativeVersionModel.class);

        if (DEBUG) LogUtil.debug(TAG, "拉取到的线上JsBundle的版本：" + model.toString());

        // Three guards, in order: an empty URL, a version equal to the download version, or a
        // download already pending each stop here.
        if (TextUtils.isEmpty(model.bundle_url.trim())) {
            if (DEBUG) LogUtil.error(TAG, "线上JsBundle的版本：bundle_url为空，不下载JsBundle");
            return;
        }

        if (!isNewJsVersion(model.version)) {
            if (DEBUG) LogUtil.error(TAG, "线上JsBundle的版本：version与当前的JsBundle的version相同，不下载JsBundle");
            return;
        }

        if (pendingDownloadId != 0) {
            if (DEBUG) LogUtil.error(TAG, "线上JsBundle的版本：当前有正在下载的JsBundle，无需重复下载");
            return;
        }

        // The version travels in the download extras so that the completion event can record it
        // after unzipping.
        Bundle extras = new Bundle();
        extras.putString(KEY_JS_VERSION, model.version);

        // The saved id is matched against the keys of PendingBundleCache and PendingStringCache.
        pendingDownloadId = DownloadManager.getInstance().startDownload(
                model.bundle_url,
                2,
                PATH_REACT_NATIVE + File.separator + "js_bundle.zip",
                false,
                true,
                extras
        );

        if (DEBUG) {
            LogUtil.debug(TAG, "线上JsBundle的版本有更新！"
                    + "开始下载版本号为v" + model.version + "的JsBundle");
        }
    }

    @Subscribe
    public void handle(PendingBundleCache cache) {
        // Ignores completions while no bundle download is pending.
        if (pendingDownloadId == 0) return;

        for (int i = 0; i < cache.size(); i++) {
            long downloadId = cache.keyAt(i);
            if (downloadId == pendingDownloadId) {
                // Cleared before unzipping, so even a failed unzip still lets the next version
                // event start a new download.
                pendingDownloadId = 0;

                Bundle extras = cache.valueAt(i);

                if (extras != null) {
                    String version = extras.getString(KEY_JS_VERSION);
                    String path = extras.getString("file_path");

                    if (DEBUG) LogUtil.debug(TAG, "版本号为v" + version + "的JsBundle下载成功！(" + path + ")");

                    if (!TextUtils.isEmpty(path)) {
                        boolean unzipped = ZipUtil.unzip(
                                path,
                                "js_bundle"
                        );

                        if (unzipped) {
                            if (DEBUG) LogUtil.debug(TAG, "版本号为v" + version + "的JsBundle解压缩成功");

                            // The download version changes only after a successful unzip. That
                            // makes isBundleOutdated true, so the next visible setUserVisibleHint
                            // reloads.
                            if (!TextUtils.isEmpty(version)) {
                                setDownloadJsVersion(version);
                            }
                        }
                    }

                    // The entry is removed only when it carried extras; an entry without extras
                    // stays in the cache.
                    cache.removeAt(i);
                }

                break;
            }
        }
    }

    @Subscribe
    public void handle(PendingStringCache cache) {
        // A matching entry clears the pending id without touching either version, so the next
        // version event can retry the download.
        for (int i = 0; i < cache.size(); i++) {
            long downloadId = cache.keyAt(i);
            if (downloadId == pendingDownloadId) {
                pendingDownloadId = 0;

                cache.removeAt(i);
                break;
            }
        }
    }


    /**
     * Chooses the bundle source in this order: an extracted file, then the zip unzipped now, then
     * the app asset. Either file source sets the current version to the download version, and the
     * asset path sets it to "1.0". For example, with download version "1.2" and neither file
     * present, current becomes "1.0" and isBundleOutdated stays true. Every later visible call
     * then reaches the early return below.
     */
    private void loadJsBundle() {
        boolean useBuiltInJsBundle;
        String bundlePath = getBundlePath(false);

        File jsBundle = new File(bundlePath);
        if (jsBundle.exists()) {
            useBuiltInJsBundle = false;

            String downloadJsVersion = getDownloadJsVersion();
            setCurrentJsVersion(downloadJsVersion);

            if (DEBUG) {
                LogUtil.debug(TAG, "加载JsBundle成功: 内置存储的JsBundle，版本号为v" + downloadJsVersion);
            }
        } else {
            String bundleZipPath = getBundleZipPath(false);
            // Fall back to the built-in bundle when the zip is missing, fails to unzip or holds no bundle
            if (new File(bundleZipPath).exists()
                    && ZipUtil.unzip(bundleZipPath, "js_bundle")
                    && new File(getBundlePath(false)).exists()) {
                useBuiltInJsBundle = false;
                bundlePath = getBundlePath(false);

                String downloadJsVersion = getDownloadJsVersion();
                setCurrentJsVersion(downloadJsVersion);

                if (DEBUG) {
                    LogUtil.debug(TAG, "解压缩并加载JsBundle成功: 内置存储的JsBundle，版本号为v"
                            + downloadJsVersion);
                }
            } else {
                // The asset fallback happens at most once per fragment instance.
                if (bundleFallbackLoaded) return;

                useBuiltInJsBundle = true;
                bundlePath = null;

                setCurrentJsVersion("1.0");

                if (DEBUG) LogUtil.debug(TAG, "加载JsBundle成功: 内置的JsBundle，版本号为v1.0");

                bundleFallbackLoaded = true;
            }
        }

        if (reactInstanceManager == null) {
            // Developer support is on only in debug builds below API level 23 (M). The manager
            // starts in the RESUMED lifecycle state.
            ReactInstanceManager.Builder builder = ReactInstanceManager.builder()
                    .setApplication(getActivity().getApplication())
                    .setJSMainModuleName("index.android")
                    .addPackage(new MainReactPackage())
                    .addPackage(new AppReactPackage())
                    .setUseDeveloperSupport(DEBUG && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    .setInitialLifecycleState(LifecycleState.RESUMED);

            // The asset path react_native/index.android.jsbundle is used for the fallback and
            // whenever bundlePath is empty.
            if (useBuiltInJsBundle) {
                builder.setBundleAssetName(PATH_REACT_NATIVE + File.separator + BUNDLE_FILE_NAME);
            } else {
                if (!TextUtils.isEmpty(bundlePath)) {
                    builder.setJSBundleFile(bundlePath);
                } else {
                    builder.setBundleAssetName(PATH_REACT_NATIVE + File.separator + BUNDLE_FILE_NAME);
                }
            }

            reactInstanceManager = builder.build();

            // Created with the application context and started under the module name "Beauty".
            reactRootView = new ReactRootView(getActivity().getApplicationContext());
            reactRootView.startReactApplication(
                    reactInstanceManager,
                    "Beauty",
                    null
            );
        } else {
            // When a manager is already running, only file bundles are reloaded; an asset fallback
            // leaves the current JavaScript running.
            if (!TextUtils.isEmpty(bundlePath)) {
                reloadBundle(bundlePath);
            }
        }
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    /**
     * Recreates the React context with a JSC executor and a file loader for bundlePath. Any
     * reflection failure is printed, and the running bundle stays loaded.
     */
    private void reloadBundle(String bundlePath) {
        try {
            // recreateReactContextInBackground is not public, so it is reached through reflection
            Method method = reactInstanceManager.getClass().getDeclaredMethod("recreateReactContextInBackground", JavaScriptExecutor.Factory.class, JSBundleLoader.class);
            method.setAccessible(true);
            method.invoke(reactInstanceManager, new JSCJavaScriptExecutor.Factory(), JSBundleLoader.createFileLoader(getContext(), bundlePath));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the online bundle version at most once every 6 hours (21,600,000 ms). The time is
     * recorded before the request, so a failed request still waits out the interval. For example,
     * a last pull 2 hours ago gives 7,200,000 ms and only logs, while a stored time of 0 always
     * pulls.
     */
    public static void pullJsBundleIfDue() {
        long lastPullMillis = PreferenceStore.getLong(SP_REACT_NATIVE, KEY_LAST_PULL_TIME, 0L);
        long currentMillis = System.currentTimeMillis();

        long pullDuration = currentMillis - lastPullMillis;
        long pullThreshold = 6 * 60 * 60 * 1000;

        if (pullDuration > pullThreshold) {
            PreferenceStore.putLong(SP_REACT_NATIVE, KEY_LAST_PULL_TIME, System.currentTimeMillis());

            if (lastPullMillis == 0) {
                if (DEBUG) LogUtil.debug(TAG, "初次拉取JsBundle的版本");
            } else {
                if (DEBUG) LogUtil.debug(TAG, "距离上次拉取JsBundle的版本超过6小时，再次拉取");
            }

            RequestManager.getInstance().getReactNativeVersion();
        } else if (pullDuration > 0) {
            StringBuilder builder = new StringBuilder();
            TimeUtils.formatDuration(pullDuration, builder);

            if (DEBUG) {
                LogUtil.debug(TAG, "距离上次拉取JsBundle的版本"
                        + builder.toString() + "，还未超过6小时，不拉取");
            }
        }
    }
}

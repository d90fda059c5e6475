// Stand-in for React Native's ReactInstanceManager (the React Native Android library is not served in a usable version): no JavaScript runs here, so it holds nothing.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class ReactInstanceManager {

    ReactInstanceManager() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public void onHostPause() {
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
    }

    public void destroy() {
    }

    /** Reloading a bundle does nothing here: no bundle can run. */
    private void recreateReactContextInBackground(JavaScriptExecutor.Factory jsExecutorFactory, JSBundleLoader jsBundleLoader) {
    }

    /** The settings are ignored, since no bundle can run here. */
    public static class Builder {

        public Builder setApplication(Application application) {
            return this;
        }

        public Builder setJSMainModuleName(String jsMainModuleName) {
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState initialLifecycleState) {
            return this;
        }

        public Builder setBundleAssetName(String bundleAssetName) {
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager();
        }
    }
}

// Stand-in for React Native's DefaultHardwareBackBtnHandler (the React Native Android library is not served in a usable version).
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}

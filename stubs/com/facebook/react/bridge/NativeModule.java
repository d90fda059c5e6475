// Stand-in for React Native's NativeModule (the React Native Android library is not served in a usable version).
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}

// Stand-in for React Native's JavaScriptModule (the React Native Android library is not served in a usable version): only the type ReactPackage names.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}

// Stand-in for React Native's ViewManager (the React Native Android library is not served in a usable version): only the type ReactPackage names.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}

// Stand-in for React Native's LifecycleState (the React Native Android library is not served in a usable version).
package com.facebook.react;

public enum LifecycleState {
    BEFORE_RESUME,
    RESUMED
}

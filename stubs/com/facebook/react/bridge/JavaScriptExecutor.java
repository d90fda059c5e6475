// Stand-in for React Native's JavaScriptExecutor (the React Native Android library is not served in a usable version): no JavaScript runs here.
package com.facebook.react.bridge;

public abstract class JavaScriptExecutor {

    public interface Factory {
    }
}

// Stand-in for React Native's JSCJavaScriptExecutor (the React Native Android library is not served in a usable version): no JavaScript runs here.
package com.facebook.react.bridge;

public class JSCJavaScriptExecutor extends JavaScriptExecutor {

    public static class Factory implements JavaScriptExecutor.Factory {
    }
}

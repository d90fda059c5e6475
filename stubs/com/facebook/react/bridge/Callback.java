// Stand-in for React Native's bridge Callback (the React Native Android library is not served in a usable version).
package com.facebook.react.bridge;

public interface Callback {

    void invoke(Object... args);
}

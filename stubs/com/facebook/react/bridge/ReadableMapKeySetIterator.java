// Stand-in for React Native's ReadableMapKeySetIterator (the React Native Android library is not served in a usable version).
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {

    boolean hasNextKey();

    String nextKey();
}

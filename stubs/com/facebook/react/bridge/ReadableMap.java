// Stand-in for React Native's ReadableMap (the React Native Android library is not served in a usable version).
package com.facebook.react.bridge;

public interface ReadableMap {

    String getString(String name);

    int getInt(String name);

    double getDouble(String name);

    boolean getBoolean(String name);

    ReadableMap getMap(String name);

    ReadableType getType(String name);

    ReadableMapKeySetIterator keySetIterator();
}

// Stand-in for React Native's ReadableType (the React Native Android library is not served in a usable version).
package com.facebook.react.bridge;

public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array
}

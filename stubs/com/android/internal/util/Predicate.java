// Stands in for the hidden platform interface that Fresco 0.10 uses and that newer Android versions no longer have.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}

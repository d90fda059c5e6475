/*
 * Declares one method that takes a T and returns a T.
 */
package com.renvozo.zhi.beauty.model;

public interface Update<T> {
    T update(T t);
}

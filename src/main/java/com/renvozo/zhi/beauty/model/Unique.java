/*
 * Exposes a primitive long id through a single getId method.
 */
package com.renvozo.zhi.beauty.model;

public interface Unique {

    long getId();
}

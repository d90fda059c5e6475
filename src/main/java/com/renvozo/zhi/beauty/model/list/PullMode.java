/*
 * Two int constants, 0 and 1, naming the down and up pull directions.
 */
package com.renvozo.zhi.beauty.model.list;

public class PullMode {

    public static final int MODE_PULL_DOWN = 0;
    public static final int MODE_PULL_UP = 1;
}

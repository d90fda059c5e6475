/*
 * Holds a single session_id string with no behaviour of its own.
 */
package com.renvozo.zhi.beauty.model;

public class SessionIDModel {

    public String session_id;
}

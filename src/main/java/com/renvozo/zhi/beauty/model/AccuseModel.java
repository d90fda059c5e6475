/*
 * Holds a reason string with its id and a mutable checked flag.
 */
package com.renvozo.zhi.beauty.model;

public class AccuseModel {
    public String reason_id;
    public String reason;
    public boolean isChecked;
}

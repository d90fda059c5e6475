/*
 * Holds one complaint reason, its id and whether it is checked.
 */
package com.renvozo.zhi.beauty.model;

public class ComplainModel {
    public String reason_id;
    public String reason;
    public boolean isChecked;
}

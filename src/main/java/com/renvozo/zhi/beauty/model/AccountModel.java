/*
 * Plain data holder for an account's name, avatar, type and status strings.
 */
package com.renvozo.zhi.beauty.model;

public class AccountModel {
    public String name;
    public String avatar;
    public String type;
    public String status;
}

/*
 * Holds a page's token, category, id, name and permission strings, plus a selection flag.
 */
package com.renvozo.zhi.beauty.model;

public class FacebookFanPageModel {
    public String access_token;
    public String category;
    public String id;
    public String name;
    public String[] perms;
    public boolean isSelect;

}

/*
 * Read-only accessors shared by media items, plus Unique's id.
 */
package com.renvozo.zhi.beauty.model;

public interface BaseMediaModel extends Unique {
    public String getTitle();
    public String getCoverPic();
    public String getLinkUrl();
    public int getType();
}

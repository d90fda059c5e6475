package com.renvozo.zhi.beauty.model;

/**
 * Its getId gives the like target's identity; VideoModel returns media_id.
 */
public interface Likeable extends Unique{
    void setLiked(boolean isLiked);
    boolean isLiked();
    int getLikeCount();
}

/*
 * Fixes BaseListModel's item type to LikeModel; the constructor only forwards its three arguments
 * unchanged.
 */
package com.renvozo.zhi.beauty.model.list;

import com.renvozo.zhi.beauty.model.LikeModel;

import java.util.List;

public class LikeListModel extends BaseListModel<LikeModel> {
    public LikeListModel(List<LikeModel> list, long last_id, int pull_mode) {
        super(list, last_id, pull_mode);
    }
}

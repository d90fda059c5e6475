/*
 * Fixes BaseListModel's item type to TopicExtendModel; the constructor only forwards its three
 * arguments unchanged.
 */
package com.renvozo.zhi.beauty.model.list;

import com.renvozo.zhi.beauty.model.TopicExtendModel;

import java.util.List;

public class TopicExtendListModel extends BaseListModel<TopicExtendModel> {
    public TopicExtendListModel(List<TopicExtendModel> list, long last_id, int pull_mode) {
        super(list, last_id, pull_mode);
    }
}

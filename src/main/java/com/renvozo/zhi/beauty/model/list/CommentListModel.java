/*
 * Fixes BaseListModel's item type to CommentModel; the constructor only forwards its three
 * arguments unchanged.
 */
package com.renvozo.zhi.beauty.model.list;

import com.renvozo.zhi.beauty.model.CommentModel;

import java.util.List;

public class CommentListModel extends BaseListModel<CommentModel> {
    public CommentListModel(List<CommentModel> list, long last_id, int pull_mode) {
        super(list, last_id, pull_mode);
    }
}

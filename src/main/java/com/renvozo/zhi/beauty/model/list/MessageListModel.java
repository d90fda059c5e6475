/*
 * Fixes BaseListModel's item type to MessageModel; the constructor only forwards its three
 * arguments unchanged.
 */
package com.renvozo.zhi.beauty.model.list;

import com.renvozo.zhi.beauty.model.MessageModel;

import java.util.List;

public class MessageListModel extends BaseListModel<MessageModel> {
    public MessageListModel(List<MessageModel> list, long last_id, int pull_mode) {
        super(list, last_id, pull_mode);
    }
}

/*
 * Fixes BaseListModel's item type to UserModel; the constructor only forwards its three arguments
 * unchanged.
 */
package com.renvozo.zhi.beauty.model.list;

import com.renvozo.zhi.beauty.model.UserModel;

import java.util.List;

public class UserListModel extends BaseListModel<UserModel> {
    public UserListModel(List<UserModel> list, long last_id, int pull_mode) {
        super(list, last_id, pull_mode);
    }
}

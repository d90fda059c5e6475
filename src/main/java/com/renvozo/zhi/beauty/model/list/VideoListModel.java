/*
 * Fixes BaseListModel's item type to VideoModel; the constructor only forwards its three arguments
 * unchanged.
 */
package com.renvozo.zhi.beauty.model.list;

import com.renvozo.zhi.beauty.model.VideoModel;

import java.util.List;

public class VideoListModel extends BaseListModel<VideoModel> {
    public VideoListModel(List<VideoModel> list, long last_id, int pull_mode) {
        super(list, last_id, pull_mode);
    }
}

/*
 * Plain holder for app-wide config: a banner list, several URL strings, a search default, a
 * duration limit kept as a string, and a search display int.
 */
package com.renvozo.zhi.beauty.model;

import java.util.List;

public class CommonConfigModel {
    public List<BannerModel> banner_list;
    public String rule_url;
    public String about_url;
    public String tutorial_url;
    public String agreement_url;
    //topic 预览页面
    public String topic_preview_url;
    public String search_default;

    //拍摄限定时长
    public String media_duration_limit;

    //搜索发现
    public int search_display;

    /**
     * This is a non-static inner class, so creating an instance needs an enclosing
     * CommonConfigModel.
     */
    public class StartPage {
        public String cover_pic;
        public String scheme;
        public String duration;
    }
}

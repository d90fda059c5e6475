package com.renvozo.account.bean;

import unnamed.dzf;

/**
 * Properties of entity User.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class UserDao$Properties {
    /**
     * Id is the only entry flagged as primary key.
     */
    public final static dzf Id = new dzf(0, Long.class, "id", true, "ID");
    public final static dzf Name = new dzf(1, String.class, "name", false, "NAME");
    public final static dzf Real_name = new dzf(2, String.class, "real_name", false, "REAL_NAME");
    public final static dzf Avatar = new dzf(3, String.class, "avatar", false, "AVATAR");
    public final static dzf Birthday = new dzf(4, String.class, "birthday", false, "BIRTHDAY");
    public final static dzf Gender = new dzf(5, Integer.class, "gender", false, "GENDER");
    public final static dzf Country_id = new dzf(6, Integer.class, "country_id", false, "COUNTRY_ID");
    public final static dzf Province_id = new dzf(7, Integer.class, "province_id", false, "PROVINCE_ID");
    public final static dzf City_id = new dzf(8, Integer.class, "city_id", false, "CITY_ID");
    public final static dzf Account = new dzf(9, String.class, "account", false, "ACCOUNT");
    public final static dzf Phone = new dzf(10, String.class, "phone", false, "PHONE");
    public final static dzf Email = new dzf(11, String.class, "email", false, "EMAIL");
    public final static dzf WeixinId = new dzf(12, String.class, "weixinId", false, "WEIXIN_ID");
    public final static dzf FacebookId = new dzf(13, String.class, "facebookId", false, "FACEBOOK_ID");
    public final static dzf WeiboId = new dzf(14, String.class, "weiboId", false, "WEIBO_ID");
    public final static dzf QqId = new dzf(15, String.class, "qqId", false, "QQ_ID");
    /**
     * Index 16 is the last column, so a User row spans 17 columns.
     */
    public final static dzf Phone_cc = new dzf(16, String.class, "phone_cc", false, "PHONE_CC");
}

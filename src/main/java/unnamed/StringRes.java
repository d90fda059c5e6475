/*
 * Named int constants that callers use where a message or label identifier is expected. Every
 * member is a public static final int with a literal initializer, so each one is a compile-time
 * constant that javac copies into any class that reads it. Changing a value here therefore takes
 * effect only in classes that are recompiled.
 */
package unnamed;

/**
 * The class is final and declares only static fields, so it cannot be subclassed. Its implicit
 * public constructor still lets code create instances, but those instances hold nothing.
 */
public final class StringRes {

    /**
     * Callers refer to these identifiers exactly as spelled, so renaming a field breaks every
     * reference to it at compile time.
     */
    public static final int app_name = 2131165299;
    public static final int edit = 2131165350;
    public static final int login_again = 2131165246;
    public static final int login_cancel = 2131165247;
    public static final int login_fail = 2131165248;
    public static final int login_first = 2131165249;
    public static final int login_success = 2131165250;
    public static final int logout_success = 2131165251;
    public static final int share_cancel = 2131165252;
    public static final int share_error_connect = 2131165253;
    public static final int share_error_connect_server_timeout = 2131165254;
    public static final int share_error_loadPic = 2131165255;
    public static final int share_error_params = 2131165256;
    public static final int share_error_unknow = 2131165257;
    public static final int share_fail = 2131165258;
    public static final int share_processing = 2131165259;
    public static final int share_sending = 2131165260;
    public static final int share_success = 2131165261;
    public static final int sns_authorize_need = 2131165766;
    public static final int sns_loadWebPage = 2131165264;
    public static final int sns_loginFailed_checkNetwork = 2131165265;
    public static final int sns_loginFailed_tryAgain = 2131165266;
    public static final int sns_repeat_same_msg_tips = 2131165767;
    public static final int sns_waitamoment = 2131165267;
    public static final int upload_failed = 2131165724;
    public static final int set_cover = 2131165669;
    public static final int share = 2131165677;
    public static final int share_hint = 2131165678;
    public static final int sync_2 = 2131165698;
    public static final int weibosdk_demo_logout_failed = 2131166018;
    public static final int weibosdk_demo_logout_success = 2131166019;
    public static final int weibosdk_demo_toast_auth_canceled = 2131166020;
    public static final int weibosdk_demo_toast_auth_failed = 2131166021;
    public static final int weibosdk_demo_toast_auth_success = 2131166022;

    /**
     * This second block is not in alphabetical order. Its placement has no effect on the values,
     * so new entries can go anywhere in the class.
     */
    public static final int share_sina_success = 2131165906;
    public static final int share_facebook_success = 2131165879;
    public static final int share_qzone_success = 2131165903;
    public static final int topic_hint1 = 2131166015;
    public static final int topic_hint2 = 2131166016;
    public static final int save_share_topic_mark = 2131165648;
    public static final int share_right_now = 2131165905;
    public static final int promt_draft = 2131165865;
    public static final int media_lock_type_tips = 2131165856;
    /**
     * Facebook starts with a capital letter, unlike share_facebook below, and the two are separate
     * fields with different values.
     */
    public static final int Facebook = 2131165768;
    public static final int share2 = 2131165870;
    public static final int share_auth_deny = 2131165871;
    public static final int share_common_online_text = 2131165872;
    public static final int share_copy_url = 2131165873;
    public static final int share_dialog_button_repost_video = 2131165874;
    public static final int share_dialog_hit_text = 2131165875;
    public static final int share_error_appid_nofound = 2131165876;
    public static final int share_error_properties = 2131165877;
    public static final int share_facebook = 2131165878;
    /**
     * share_fail, share_faild and share_fail_so_save are three distinct constants with different
     * values, so using one in place of another passes a different identifier.
     */
    public static final int share_fail_so_save = 2131165880;
    public static final int share_faild = 2131165881;
    public static final int share_fragment_cancel = 2131165882;
    public static final int share_fragment_del_mv = 2131165883;
    public static final int share_fragment_del_my_repost_video = 2131165884;
    public static final int share_homepage_catpion = 2131165885;
    public static final int share_image_file_not_exsist = 2131165886;
    public static final int share_instagram = 2131165887;
    public static final int share_live_to_meipai = 2131165888;
    public static final int share_loadpic_failed = 2131165889;
    public static final int share_max_length = 2131165890;
    public static final int share_more_operations = 2131165891;
    public static final int share_myhomepage_caption = 2131165892;
    public static final int share_myvideo_offline_qzone = 2131165893;
    public static final int share_myvideo_offline_sina = 2131165894;
    public static final int share_noinstallinstagram = 2131165895;
    public static final int share_noinstallqq = 2131165896;
    public static final int share_noinstallweichat = 2131165897;
    public static final int share_othervideo_qzone = 2131165898;
    public static final int share_othervideo_sina = 2131165899;
    public static final int share_pic = 2131165900;
    public static final int share_qq = 2131165901;
    public static final int share_qzone = 2131165902;
    public static final int share_replay_to_meipai = 2131165904;
    public static final int share_sina_weibo = 2131165907;
    public static final int share_text2much = 2131165908;
    public static final int share_to_meipai = 2131165909;
    public static final int share_to_platform = 2131165910;
    public static final int share_to_with_dots = 2131165911;
    public static final int share_to_without_dots = 2131165912;
    public static final int share_uninstalled_qq = 2131165914;
    public static final int share_user_to_with_dots = 2131165915;
    public static final int share_video_url_not_exists = 2131165916;
    public static final int share_weixin_friend_relations = 2131165917;
    public static final int share_weixin_friends = 2131165918;
    public static final int share_with_other_platforms = 2131165919;
    public static final int sharing = 2131165920;
    /**
     * The sina_error_N names are sorted as strings, so 10 to 19 come before 2. No sina_error_57 is
     * declared: sina_error_58 directly follows sina_error_56.
     */
    public static final int sina_error_1 = 2131165921;
    public static final int sina_error_10 = 2131165922;
    public static final int sina_error_11 = 2131165923;
    public static final int sina_error_12 = 2131165924;
    public static final int sina_error_13 = 2131165925;
    public static final int sina_error_14 = 2131165926;
    public static final int sina_error_15 = 2131165927;
    public static final int sina_error_16 = 2131165928;
    public static final int sina_error_17 = 2131165929;
    public static final int sina_error_18 = 2131165930;
    public static final int sina_error_19 = 2131165931;
    public static final int sina_error_2 = 2131165932;
    public static final int sina_error_20 = 2131165933;
    public static final int sina_error_21 = 2131165934;
    public static final int sina_error_22 = 2131165935;
    public static final int sina_error_23 = 2131165936;
    public static final int sina_error_24 = 2131165937;
    public static final int sina_error_25 = 2131165938;
    public static final int sina_error_26 = 2131165939;
    public static final int sina_error_27 = 2131165940;
    public static final int sina_error_28 = 2131165941;
    public static final int sina_error_29 = 2131165942;
    public static final int sina_error_3 = 2131165943;
    public static final int sina_error_30 = 2131165944;
    public static final int sina_error_31 = 2131165945;
    public static final int sina_error_32 = 2131165946;
    public static final int sina_error_33 = 2131165947;
    public static final int sina_error_34 = 2131165948;
    public static final int sina_error_35 = 2131165949;
    public static final int sina_error_36 = 2131165950;
    public static final int sina_error_37 = 2131165951;
    public static final int sina_error_38 = 2131165952;
    public static final int sina_error_39 = 2131165953;
    public static final int sina_error_4 = 2131165954;
    public static final int sina_error_40 = 2131165955;
    public static final int sina_error_41 = 2131165956;
    public static final int sina_error_42 = 2131165957;
    public static final int sina_error_43 = 2131165958;
    public static final int sina_error_44 = 2131165959;
    public static final int sina_error_45 = 2131165960;
    public static final int sina_error_46 = 2131165961;
    public static final int sina_error_47 = 2131165962;
    public static final int sina_error_48 = 2131165963;
    public static final int sina_error_49 = 2131165964;
    public static final int sina_error_5 = 2131165965;
    public static final int sina_error_50 = 2131165966;
    public static final int sina_error_51 = 2131165967;
    public static final int sina_error_52 = 2131165968;
    public static final int sina_error_53 = 2131165969;
    public static final int sina_error_54 = 2131165970;
    public static final int sina_error_55 = 2131165971;
    public static final int sina_error_56 = 2131165972;
    public static final int sina_error_58 = 2131165973;
    public static final int sina_error_59 = 2131165974;
    public static final int sina_error_6 = 2131165975;
    public static final int sina_error_60 = 2131165976;
    public static final int sina_error_61 = 2131165977;
    public static final int sina_error_62 = 2131165978;
    public static final int sina_error_7 = 2131165979;
    public static final int sina_error_8 = 2131165980;
    public static final int sina_error_9 = 2131165981;
    /**
     * un_install_sina sits after the sina_error block and outside its numbering.
     */
    public static final int un_install_sina = 2131166017;
}

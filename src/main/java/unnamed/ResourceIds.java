/*
 * Holds a fixed table of named int constants, one per field, with no methods or instance state.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; every member is static, so code reads the values as
 * ResourceIds.name.
 */
public final class ResourceIds {
    public static final int Facebook = 2131165768;
    public static final int app_name = 2131165299;
    public static final int edit = 2131165350;
    public static final int login_again = 2131165246;
    public static final int login_cancel = 2131165247;
    public static final int login_fail = 2131165248;
    public static final int login_first = 2131165249;
    /**
     * Fields declared without a value get it once in the static block below. Java treats those as
     * ordinary static finals, not compile-time constants, so they are read at run time and cannot
     * be used as switch case labels. Fields given a value inline are constants that the compiler
     * copies into the code using them.
     */
    public static final int login_success;
    public static final int logout_success;
    public static final int media_lock_type_tips = 2131165856;
    public static final int promt_draft = 2131165865;
    public static final int save_share_topic_mark = 2131165648;
    public static final int set_cover = 2131165669;
    public static final int share = 2131165677;
    public static final int share2 = 2131165870;
    public static final int share_auth_deny = 2131165871;
    public static final int share_cancel = 2131165252;
    public static final int share_common_online_text = 2131165872;
    public static final int share_copy_url = 2131165873;
    public static final int share_dialog_button_repost_video = 2131165874;
    public static final int share_dialog_hit_text = 2131165875;
    public static final int share_error_appid_nofound = 2131165876;
    public static final int share_error_connect = 2131165253;
    public static final int share_error_connect_server_timeout = 2131165254;
    public static final int share_error_loadPic = 2131165255;
    public static final int share_error_params = 2131165256;
    public static final int share_error_properties = 2131165877;
    public static final int share_error_unknow;
    public static final int share_facebook = 2131165878;
    public static final int share_facebook_success = 2131165879;
    public static final int share_fail = 2131165258;
    public static final int share_fail_so_save = 2131165880;
    public static final int share_faild = 2131165881;
    public static final int share_fragment_cancel = 2131165882;
    public static final int share_fragment_del_mv = 2131165883;
    public static final int share_fragment_del_my_repost_video = 2131165884;
    public static final int share_hint = 2131165678;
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
    public static final int share_processing = 2131165259;
    public static final int share_qq = 2131165901;
    public static final int share_qzone = 2131165902;
    public static final int share_qzone_success = 2131165903;
    public static final int share_replay_to_meipai = 2131165904;
    public static final int share_right_now = 2131165905;
    public static final int share_sending = 2131165260;
    public static final int share_sina_success = 2131165906;
    public static final int share_sina_weibo = 2131165907;
    public static final int share_success = 2131165261;
    public static final int share_text2much = 2131165908;
    public static final int share_to_meipai = 2131165909;
    public static final int share_to_platform = 2131165910;
    public static final int share_to_with_dots = 2131165911;
    public static final int share_to_without_dots = 2131165912;
    public static final int share_uninstalled_qq;
    public static final int share_user_to_with_dots = 2131165915;
    public static final int share_video_url_not_exists = 2131165916;
    public static final int share_weixin_friend_relations = 2131165917;
    public static final int share_weixin_friends = 2131165918;
    public static final int share_with_other_platforms = 2131165919;
    public static final int sharing = 2131165920;
    public static final int sns_authorize_need = 2131165766;
    public static final int sns_loadWebPage = 2131165264;
    public static final int sns_loginFailed_checkNetwork = 2131165265;
    public static final int sns_loginFailed_tryAgain = 2131165266;
    public static final int sns_repeat_same_msg_tips = 2131165767;
    public static final int sns_waitamoment = 2131165267;
    public static final int sync_2 = 2131165698;
    /**
     * The tencent_error_ values follow the string order of the names, not numeric order:
     * tencent_error_10 is one more than tencent_error_1, and tencent_error_2 comes only after
     * tencent_error_19. The id for index n therefore cannot be found by adding n to
     * tencent_error_1.
     */
    public static final int tencent_error_1;
    public static final int tencent_error_10;
    public static final int tencent_error_11;
    public static final int tencent_error_12;
    public static final int tencent_error_13;
    public static final int tencent_error_14;
    public static final int tencent_error_15;
    public static final int tencent_error_16;
    public static final int tencent_error_17;
    public static final int tencent_error_18;
    public static final int tencent_error_19;
    public static final int tencent_error_2;
    public static final int tencent_error_20;
    public static final int tencent_error_21;
    public static final int tencent_error_22;
    public static final int tencent_error_23;
    public static final int tencent_error_24;
    public static final int tencent_error_25;
    public static final int tencent_error_26;
    public static final int tencent_error_3;
    public static final int tencent_error_4;
    public static final int tencent_error_5;
    public static final int tencent_error_6;
    public static final int tencent_error_7;
    public static final int tencent_error_8;
    public static final int tencent_error_9;
    public static final int topic_hint1 = 2131166015;
    public static final int topic_hint2 = 2131166016;
    public static final int upload_failed = 2131165724;

    static {
        login_success = 2131165250;
        logout_success = 2131165251;
        share_error_unknow = 2131165257;
        share_uninstalled_qq = 2131165914;
        // Each line below is exactly one above the line before, running from 2131165986 for
        // tencent_error_1 to 2131166011 for tencent_error_9 across all 26 names.
        tencent_error_1 = 2131165986;
        tencent_error_10 = 2131165987;
        tencent_error_11 = 2131165988;
        tencent_error_12 = 2131165989;
        tencent_error_13 = 2131165990;
        tencent_error_14 = 2131165991;
        tencent_error_15 = 2131165992;
        tencent_error_16 = 2131165993;
        tencent_error_17 = 2131165994;
        tencent_error_18 = 2131165995;
        tencent_error_19 = 2131165996;
        tencent_error_2 = 2131165997;
        tencent_error_20 = 2131165998;
        tencent_error_21 = 2131165999;
        tencent_error_22 = 2131166000;
        tencent_error_23 = 2131166001;
        tencent_error_24 = 2131166002;
        tencent_error_25 = 2131166003;
        tencent_error_26 = 2131166004;
        tencent_error_3 = 2131166005;
        tencent_error_4 = 2131166006;
        tencent_error_5 = 2131166007;
        tencent_error_6 = 2131166008;
        tencent_error_7 = 2131166009;
        tencent_error_8 = 2131166010;
        tencent_error_9 = 2131166011;
    }
}

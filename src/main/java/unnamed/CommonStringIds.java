/*
 * Holds named int constants whose names cover Facebook login and picker texts, login and share
 * outcomes and SNS prompts; there are no methods, so callers read the fields directly. Most fields
 * take a literal and are compile-time constants. Eleven are blank finals set in the static block,
 * so reading one of those runs this class's static initializer, and its value is not inlined into
 * other classes. Every name that also appears in ShareStringIds holds the same value there.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed. The public constructor still allows instances, but they carry
 * no state because every field is static.
 */
public  final class CommonStringIds
{

    /**
     * A field initialized with a literal is inlined into each class that reads it when that class
     * is compiled. Changing a value here reaches those readers only after they are recompiled too.
     */
    public static final int app_name = 2131165299;
    public static final int com_facebook_choose_friends = 2131165216;
    public static final int com_facebook_dialogloginactivity_ok_button = 2131165217;
    public static final int com_facebook_image_download_unknown_error = 2131165218;
    public static final int com_facebook_internet_permission_error_message = 2131165219;
    public static final int com_facebook_internet_permission_error_title = 2131165220;
    /**
     * The com_facebook_ values do not form one contiguous range: most run from 2131165216 to
     * 2131165241, while these three and the static-block ones lie higher. No value can be derived
     * from another by an offset.
     */
    public static final int com_facebook_like_button_liked = 2131165799;
    public static final int com_facebook_like_button_not_liked = 2131165800;
    public static final int com_facebook_loading = 2131165221;
    public static final int com_facebook_loginview_cancel_action = 2131165222;
    public static final int com_facebook_loginview_log_in_button = 2131165223;
    public static final int com_facebook_loginview_log_out_action = 2131165224;
    public static final int com_facebook_loginview_log_out_button = 2131165225;
    public static final int com_facebook_loginview_logged_in_as = 2131165226;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131165227;
    public static final int com_facebook_logo_content_description = 2131165228;
    public static final int com_facebook_nearby = 2131165229;
    /**
     * Declared without an initializer, so as a blank static final it must be assigned exactly once
     * in the static block below; javac rejects the class if that assignment is removed or
     * repeated.
     */
    public static final int com_facebook_network_error;
    public static final int com_facebook_picker_done_button_text = 2131165230;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131165231;
    public static final int com_facebook_placepicker_subtitle_format = 2131165232;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131165233;
    public static final int com_facebook_request_canceled;
    public static final int com_facebook_request_sended;
    public static final int com_facebook_requesterror_password_changed = 2131165234;
    public static final int com_facebook_requesterror_permissions = 2131165235;
    public static final int com_facebook_requesterror_reconnect = 2131165236;
    public static final int com_facebook_requesterror_relogin = 2131165237;
    public static final int com_facebook_requesterror_web_login = 2131165238;
    public static final int com_facebook_tooltip_default = 2131165801;
    public static final int com_facebook_usersettingsfragment_log_in_button = 2131165239;
    public static final int com_facebook_usersettingsfragment_logged_in = 2131165240;
    public static final int com_facebook_usersettingsfragment_not_logged_in = 2131165241;
    public static final int edit = 2131165350;
    /**
     * This name starts with a capital letter, unlike every other field, so references must match
     * that case exactly.
     */
    public static final int Facebook = 2131165768;
    public static final int login_again = 2131165246;
    /**
     * login_cancel, login_fail, login_success and logout_success are assigned in the static block,
     * while login_again and login_first take literals here. Only the latter two are constant
     * expressions usable as switch case labels.
     */
    public static final int login_cancel;
    public static final int login_fail;
    public static final int login_first = 2131165249;
    public static final int login_success;
    public static final int logout_success;
    public static final int media_lock_type_tips = 2131165856;
    public static final int promt_draft = 2131165865;
    public static final int save_share_topic_mark = 2131165648;
    public static final int set_cover = 2131165669;
    public static final int share = 2131165677;
    public static final int share_auth_deny = 2131165871;
    public static final int share2 = 2131165870;
    public static final int share_cancel = 2131165252;
    public static final int share_common_online_text = 2131165872;
    public static final int share_copy_url = 2131165873;
    public static final int share_dialog_button_repost_video = 2131165874;
    public static final int share_dialog_hit_text = 2131165875;
    public static final int share_error_appid_nofound = 2131165876;
    public static final int share_error_connect;
    public static final int share_error_connect_server_timeout;
    public static final int share_error_loadPic = 2131165255;
    public static final int share_error_params = 2131165256;
    public static final int share_error_properties = 2131165877;
    public static final int share_error_unknow = 2131165257;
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
    public static final int share_success;
    public static final int share_text2much = 2131165908;
    public static final int share_to_meipai = 2131165909;
    public static final int share_to_platform = 2131165910;
    public static final int share_to_with_dots = 2131165911;
    public static final int share_to_without_dots = 2131165912;
    /**
     * share_uninstall_facebook exists here but not in ShareStringIds, and
     * share_uninstalled_instagram exists only there.
     */
    public static final int share_uninstall_facebook = 2131165913;
    public static final int share_uninstalled_qq = 2131165914;
    public static final int share_user_to_with_dots = 2131165915;
    public static final int share_video_url_not_exists = 2131165916;
    public static final int share_weixin_friend_relations = 2131165917;
    public static final int share_weixin_friends = 2131165918;
    public static final int share_with_other_platforms = 2131165919;
    public static final int sharing = 2131165920;
    public static final int sns_authorize_need;
    public static final int sns_loadWebPage = 2131165264;
    public static final int sns_loginFailed_checkNetwork = 2131165265;
    public static final int sns_loginFailed_tryAgain = 2131165266;
    public static final int sns_repeat_same_msg_tips = 2131165767;
    public static final int sns_waitamoment = 2131165267;
    public static final int sync_2 = 2131165698;
    public static final int topic_hint1 = 2131166015;
    public static final int topic_hint2 = 2131166016;
    public static final int upload_failed = 2131165724;

    /**
     * Instances can be created, but there is nothing to do with them beyond reading the same
     * static fields.
     */
    public CommonStringIds()
    {
    }

    /**
     * Runs once, when the class is first initialized, for example on the first read of any of the
     * eleven blank fields; code reached during that initialization could still see those fields as
     * 0. Reading a literal-initialized field from another class does not trigger this block.
     */
    static
    {
        // None of these assignments refers to another field, so their order does not affect the
        // values; each field must stay assigned exactly once.
        com_facebook_network_error = 2131165763;
        com_facebook_request_canceled = 2131165764;
        com_facebook_request_sended = 2131165765;
        login_cancel = 2131165247;
        login_fail = 2131165248;
        login_success = 2131165250;
        logout_success = 2131165251;
        share_error_connect = 2131165253;
        share_error_connect_server_timeout = 2131165254;
        share_success = 2131165261;
        sns_authorize_need = 2131165766;
    }
}

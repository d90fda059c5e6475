/*
 * Holds int id constants under fixed names. Most are given at their declaration and are
 * compile-time constants, copied into any class that reads them when that class is compiled, so a
 * changed value reaches those classes only after they are recompiled. Six are blank finals
 * assigned in the static block instead; these are read from this class at run time, which
 * initializes it on first use.
 */
package unnamed;

public final class StringResIds {
	public static final int Facebook = 0x7f070248;
	public static final int app_name = 0x7f070073;
	public static final int edit = 0x7f0700a6;
	/**
	 * Blank final: its value is set in the static block, so it cannot serve as a switch case label
	 * or annotation value.
	 */
	public static final int login_again;
	public static final int login_cancel = 0x7f07003f;
	public static final int login_fail = 0x7f070040;
	/**
	 * Also set in the static block; a second assignment there, or none at all, would not compile.
	 */
	public static final int login_first;
	public static final int login_success = 0x7f070042;
	public static final int logout_success = 0x7f070043;
	public static final int media_lock_type_tips = 0x7f0702a0;
	public static final int promt_draft = 0x7f0702a9;
	public static final int save_share_topic_mark = 0x7f0701d0;
	public static final int set_cover = 0x7f0701e5;
	public static final int share = 0x7f0701ed;
	public static final int share2 = 0x7f0702ae;
	public static final int share_auth_deny = 0x7f0702af;
	public static final int share_cancel = 0x7f070044;
	public static final int share_common_online_text = 0x7f0702b0;
	public static final int share_copy_url = 0x7f0702b1;
	public static final int share_dialog_button_repost_video = 0x7f0702b2;
	public static final int share_dialog_hit_text = 0x7f0702b3;
	public static final int share_error_appid_nofound = 0x7f0702b4;
	/**
	 * Read at run time through this class, unlike its neighbour
	 * share_error_connect_server_timeout, which is inlined into callers.
	 */
	public static final int share_error_connect;
	public static final int share_error_connect_server_timeout = 0x7f070046;
	public static final int share_error_loadPic = 0x7f070047;
	/**
	 * Value comes from the static block; moving it to the declaration would make it a constant
	 * again and let callers inline it.
	 */
	public static final int share_error_params;
	public static final int share_error_properties = 0x7f0702b5;
	/**
	 * Another blank final assigned in the static block, read at run time wherever it is used.
	 */
	public static final int share_error_unknow;
	public static final int share_facebook = 0x7f0702b6;
	public static final int share_facebook_success = 0x7f0702b7;
	public static final int share_fail = 0x7f07004a;
	public static final int share_fail_so_save = 0x7f0702b8;
	public static final int share_faild = 0x7f0702b9;
	public static final int share_fragment_cancel = 0x7f0702ba;
	public static final int share_fragment_del_mv = 0x7f0702bb;
	public static final int share_fragment_del_my_repost_video = 0x7f0702bc;
	public static final int share_hint = 0x7f0701ee;
	public static final int share_homepage_catpion = 0x7f0702bd;
	public static final int share_image_file_not_exsist = 0x7f0702be;
	public static final int share_instagram = 0x7f0702bf;
	public static final int share_live_to_meipai = 0x7f0702c0;
	public static final int share_loadpic_failed = 0x7f0702c1;
	public static final int share_max_length = 0x7f0702c2;
	public static final int share_more_operations = 0x7f0702c3;
	public static final int share_myhomepage_caption = 0x7f0702c4;
	public static final int share_myvideo_offline_qzone = 0x7f0702c5;
	public static final int share_myvideo_offline_sina = 0x7f0702c6;
	public static final int share_noinstallinstagram = 0x7f0702c7;
	public static final int share_noinstallqq = 0x7f0702c8;
	public static final int share_noinstallweichat = 0x7f0702c9;
	public static final int share_othervideo_qzone = 0x7f0702ca;
	public static final int share_othervideo_sina = 0x7f0702cb;
	public static final int share_pic = 0x7f0702cc;
	public static final int share_processing = 0x7f07004b;
	public static final int share_qq = 0x7f0702cd;
	public static final int share_qzone = 0x7f0702ce;
	public static final int share_qzone_success = 0x7f0702cf;
	public static final int share_replay_to_meipai = 0x7f0702d0;
	public static final int share_right_now = 0x7f0702d1;
	public static final int share_sending = 0x7f07004c;
	public static final int share_sina_success = 0x7f0702d2;
	public static final int share_sina_weibo = 0x7f0702d3;
	/**
	 * The last blank final; like the others, it gets its value only when the static block below
	 * runs.
	 */
	public static final int share_success;
	public static final int share_text2much = 0x7f0702d4;
	public static final int share_to_meipai = 0x7f0702d5;
	public static final int share_to_platform = 0x7f0702d6;
	public static final int share_to_with_dots = 0x7f0702d7;
	public static final int share_to_without_dots = 0x7f0702d8;
	public static final int share_uninstalled_qq = 0x7f0702da;
	public static final int share_user_to_with_dots = 0x7f0702db;
	public static final int share_video_url_not_exists = 0x7f0702dc;
	public static final int share_weixin_friend_relations = 0x7f0702dd;
	public static final int share_weixin_friends = 0x7f0702de;
	public static final int share_with_other_platforms = 0x7f0702df;
	public static final int sharing = 0x7f0702e0;
	public static final int sns_authorize_need = 0x7f070246;
	public static final int sns_loadWebPage = 0x7f070050;
	public static final int sns_loginFailed_checkNetwork = 0x7f070051;
	public static final int sns_loginFailed_tryAgain = 0x7f070052;
	public static final int sns_repeat_same_msg_tips = 0x7f070247;
	public static final int sns_waitamoment = 0x7f070053;
	public static final int sync_2 = 0x7f070202;
	public static final int topic_hint1 = 0x7f07033f;
	public static final int topic_hint2 = 0x7f070340;
	public static final int upload_failed = 0x7f07021c;

	static {
		// Runs once when the class is first initialized and gives each of the six blank finals its
		// only value; any read of them triggers this initialization first.
		login_again = 0x7f07003e;
		login_first = 0x7f070041;
		share_error_connect = 0x7f070045;
		share_error_params = 0x7f070048;
		share_error_unknow = 0x7f070049;
		share_success = 0x7f07004d;
	}

}

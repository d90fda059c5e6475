/*
 * Gathers named int constants for lookup by name. Most are literal values; the mta_user_account_
 * group at the end copies fields of R.id so callers can use either name. Literal static final ints
 * are inlined into reading classes at compile time, so editing one here changes nothing in callers
 * until they are recompiled.
 */
package unnamed;

public final class ViewIds {
    /**
     * Static fields don't depend on where they sit, so btn_refresh above the constructor behaves
     * the same as the constants after it.
     */
    public static final int btn_refresh = 2131755435;

    public ViewIds() {
    }
    /**
     * These literals are independent of one another; nothing here checks that two names don't
     * share a value, so additions must keep them distinct by hand.
     */
    public static final int center = 2131755053;
    public static final int centerCrop = 2131755086;
    public static final int centerInside = 2131755087;
    public static final int check_box_operation = 2131755440;
    public static final int check_box_screen = 2131755447;
    public static final int fitCenter = 2131755088;
    public static final int fitEnd = 2131755089;
    public static final int fitStart = 2131755090;
    public static final int fitXY = 2131755091;
    public static final int focusCrop = 2131755092;
    public static final int grid_media_end = 2131755434;
    public static final int ijk_check_box_small_operation = 2131755443;
    public static final int ijk_loading_video_view = 2131755439;
    public static final int img_view_cover = 2131755438;
    public static final int img_view_end_back = 2131755433;
    public static final int lable_current_time = 2131755444;
    public static final int lable_duration = 2131755446;
    public static final int linear_bottom = 2131755442;
    public static final int none = 2131755035;
    public static final int relative_error = 2131755449;
    public static final int relative_layout_root = 2131755436;
    public static final int sk_bar_video_view = 2131755445;
    public static final int surface_video_view = 2131755437;
    public static final int text_view_hight = 2131755451;
    public static final int text_view_stand = 2131755452;
    public static final int text_view_super = 2131755450;
    public static final int view_full_cover = 2131755441;
    public static final int view_stub_net_error = 2131755448;
    /**
     * Each equals the R.id field of the same name; if those fields are not compile-time constants,
     * the values are copied when this class initializes instead of being inlined.
     */
    public static final int mta_user_account_rl_facebook = R.id.mta_user_account_rl_facebook;
    public static final int mta_user_account_rl_phone = R.id.mta_user_account_rl_phone;
    public static final int mta_user_account_rl_qq = R.id.mta_user_account_rl_qq;
    public static final int mta_user_account_rl_weibo = R.id.mta_user_account_rl_weibo;
    public static final int mta_user_account_rl_weixin = R.id.mta_user_account_rl_weixin;
    public static final int mta_user_account_tool_bar = R.id.mta_user_account_tool_bar;
    public static final int mta_user_account_tv_user_facebook = R.id.mta_user_account_tv_user_facebook;
    public static final int mta_user_account_tv_user_phone = R.id.mta_user_account_tv_user_phone;
    public static final int mta_user_account_tv_user_qq = R.id.mta_user_account_tv_user_qq;
    public static final int mta_user_account_tv_user_wechat = R.id.mta_user_account_tv_user_wechat;
    public static final int mta_user_account_tv_user_weibo = R.id.mta_user_account_tv_user_weibo;
}

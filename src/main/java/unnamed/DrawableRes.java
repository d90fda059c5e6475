/*
 * Holds integer resource identifiers as public static final constants under readable names. Each
 * name maps to a fixed int that callers pass wherever a resource ID is expected. Most values are
 * literals. Two are copied from the generated R.drawable class, and two are assigned in a static
 * initializer.
 */
package unnamed;

/**
 * Final, with only static fields, so it acts purely as a constant holder.
 */
public final class DrawableRes {
    /**
     * A static final int with a literal initializer is a compile-time constant that javac copies
     * into every caller. Changing a value therefore takes effect only after the callers are
     * recompiled.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624252;
    public static final int abc_background_cache_hint_selector_material_light = 2131624253;
    public static final int abc_color_highlight_material = 2131624254;
    /**
     * Values are not in name order or contiguous, so none can be derived from a neighbour; each
     * entry must be kept individually.
     */
    public static final int abc_input_method_navigation_guard = 2131623936;
    public static final int abc_primary_text_disable_only_material_dark = 2131624255;
    public static final int abc_primary_text_disable_only_material_light = 2131624256;
    public static final int abc_primary_text_material_dark = 2131624257;
    public static final int abc_primary_text_material_light = 2131624258;
    public static final int abc_search_url_text = 2131624259;
    public static final int abc_search_url_text_normal = 2131623937;
    public static final int abc_search_url_text_pressed = 2131623938;
    public static final int abc_search_url_text_selected = 2131623939;
    public static final int abc_secondary_text_material_dark = 2131624260;
    public static final int abc_secondary_text_material_light = 2131624261;
    public static final int accent_material_dark = 2131623940;
    public static final int accent_material_light = 2131623941;
    public static final int album_action_bar_back_normal = 2131623942;
    public static final int album_action_bar_bg = 2131623943;
    public static final int album_color_red = 2131623944;
    public static final int album_color_red_pressed = 2131623945;
    public static final int album_common_bg = 2131623946;
    public static final int album_dialog_bg_normal = 2131623947;
    public static final int album_divider = 2131623948;
    /**
     * Declared as a blank final and assigned in the static block below, so it is not a
     * compile-time constant. It is read at run time instead of being inlined, and it cannot be
     * used as a switch case label.
     */
    public static final int album_empty;
    /**
     * Same as album_empty: assigned in the static initializer, read at run time, and not usable as
     * a case label.
     */
    public static final int album_line;
    public static final int album_main_color = 2131623951;
    public static final int album_text_dark = 2131623952;
    public static final int background_floating_material_dark = 2131623954;
    public static final int background_floating_material_light = 2131623955;
    public static final int background_material_dark = 2131623956;
    public static final int background_material_light = 2131623957;
    public static final int black_30 = 2131623963;
    public static final int black_50 = 2131623965;
    public static final int black_60 = 2131623966;
    public static final int bright_foreground_disabled_material_dark = 2131623969;
    public static final int bright_foreground_disabled_material_light = 2131623970;
    public static final int bright_foreground_inverse_material_dark = 2131623971;
    public static final int bright_foreground_inverse_material_light = 2131623972;
    public static final int bright_foreground_material_dark = 2131623973;
    public static final int bright_foreground_material_light = 2131623974;
    public static final int button_material_dark = 2131623977;
    public static final int button_material_light = 2131623978;
    public static final int dim_foreground_disabled_material_dark = 2131624014;
    public static final int dim_foreground_disabled_material_light = 2131624015;
    public static final int dim_foreground_material_dark = 2131624016;
    public static final int dim_foreground_material_light = 2131624017;
    public static final int foreground_material_dark = 2131624021;
    public static final int foreground_material_light = 2131624022;
    public static final int highlighted_text_material_dark = 2131624023;
    public static final int highlighted_text_material_light = 2131624024;
    public static final int hint_foreground_material_dark = 2131624025;
    public static final int hint_foreground_material_light = 2131624026;
    public static final int material_blue_grey_800 = 2131624043;
    public static final int material_blue_grey_900 = 2131624044;
    public static final int material_blue_grey_950 = 2131624045;
    public static final int material_deep_teal_200 = 2131624046;
    public static final int material_deep_teal_500 = 2131624047;
    public static final int material_grey_100 = 2131624048;
    public static final int material_grey_300 = 2131624049;
    public static final int material_grey_50 = 2131624050;
    public static final int material_grey_600 = 2131624051;
    public static final int material_grey_800 = 2131624052;
    public static final int material_grey_850 = 2131624053;
    public static final int material_grey_900 = 2131624054;
    /**
     * Copied from the generated R.drawable field, so this entry follows the generated resource
     * table, whereas the literal entries keep their fixed numbers whatever the table contains.
     */
    public static final int mta_captcha_default_thumb = R.drawable.mta_captcha_default_thumb;
    /**
     * Like the entry above, its value comes from R.drawable rather than from a literal.
     */
    public static final int mta_custom_default_user_ic = R.drawable.mta_custom_default_user_ic;
    public static final int primary_dark_material_dark = 2131624199;
    public static final int primary_dark_material_light = 2131624200;
    public static final int primary_material_dark = 2131624201;
    public static final int primary_material_light = 2131624202;
    public static final int primary_text_default_material_dark = 2131624203;
    public static final int primary_text_default_material_light = 2131624204;
    public static final int primary_text_disabled_material_dark = 2131624205;
    public static final int primary_text_disabled_material_light = 2131624206;
    public static final int ripple_material_dark = 2131624207;
    public static final int ripple_material_light = 2131624208;
    public static final int secondary_text_default_material_dark = 2131624209;
    public static final int secondary_text_default_material_light = 2131624210;
    public static final int secondary_text_disabled_material_dark = 2131624211;
    public static final int secondary_text_disabled_material_light = 2131624212;
    public static final int switch_thumb_disabled_material_dark = 2131624217;
    public static final int switch_thumb_disabled_material_light = 2131624218;
    public static final int switch_thumb_material_dark = 2131624276;
    public static final int switch_thumb_material_light = 2131624277;
    public static final int switch_thumb_normal_material_dark = 2131624219;
    public static final int switch_thumb_normal_material_light = 2131624220;
    public static final int white = 2131624238;
    public static final int white_20 = 2131624241;
    public static final int white_30 = 2131624243;
    public static final int white_40 = 2131624244;
    public static final int white_50 = 2131624246;
    public static final int white_60 = 2131624248;

    static {
        // Runs once when the class is initialized; every blank final must be assigned exactly once
        // here or the class will not compile.
        album_empty = 2131623949;
        album_line = 2131623950;
    }
}

/*
 * Holds int constants fixed at compile time. Static final literals are inlined into every class
 * that reads them, so changing a value here only takes effect in callers once they are recompiled.
 */
package unnamed;

public final class StringIds3 {
    public static final int ijk_app_name = 2131165844;
    public static final int ijk_available_space_error = 2131165845;
    public static final int ijk_common_source = 2131165846;
    public static final int ijk_high_source = 2131165847;
    public static final int ijk_involve_source = 2131165848;
    public static final int ijk_network_error = 2131165388;
    public static final int ijk_play_error = 2131165389;
    public static final int ijk_replay = 2131165390;
    public static final int ijk_super_source = 2131165849;
    public static final int ijkplayer_dummy = 2131165850;

    public StringIds3() {
    }
}

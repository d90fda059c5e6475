/*
 * Holds int constants; as static final literals they are inlined into reading classes.
 */
package unnamed;

public final class LayoutIds2 {
    public static final int ijk_play_end_advertisement = 2130968681;
    public static final int ijk_play_net_error = 2130968682;
    public static final int ijk_play_view = 2130968683;
    public static final int ijk_popup_window_speed_layout = 2130968684;

    public LayoutIds2() {
    }
}

/*
 * Results of VideoScrollListener.getVisibilityState; only a CENTER row is ever started by
 * auto-play.
 */
package unnamed;

// 播放项相对列表中线的位置
enum  PlayPosition {
    CENTER,
    ABOVE,
    BELOW,
    UNKNOWN,
}

package unnamed;

/**
 * A user's action on a user shown in the search results, posted for the results screen to report once per user
 * and action. The action is an index into {@link #ACTIONS}; a negative one is an action on a video.
 */
public class UserActionEvent {
    public static final String[] ACTIONS = {"video", "avatar", "subscribe"};

    public final long userId;
    public final int action;

    public UserActionEvent(long userId, int action) {
        this.userId = userId;
        this.action = action;
    }
}

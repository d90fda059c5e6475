package unnamed;

/**
 * Tells that the stored unread counts have changed.
 */
public class UnreadClearEvent {
}

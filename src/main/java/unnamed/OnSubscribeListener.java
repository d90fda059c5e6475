package unnamed;

/**
 * Told by a {@link com.renvozo.zhi.beauty.widget.SubscribeButton} when it sends a follow or an
 * unfollow for a user.
 */
public interface OnSubscribeListener {
    void onSubscribe(long userId);

    void onUnsubscribe(long userId);
}

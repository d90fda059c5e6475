package unnamed;

/**
 * Finishes the activity it was made for.
 */
public interface ActivityFinisher {
    void onFinish();
}

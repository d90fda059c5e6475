package unnamed;

/**
 * Listener of a Tencent SDK call: a result object, an error, or a cancel.
 */
public interface ResponseListener {

    void onResult(Object obj);

    void onError(ErrorInfo error);

    void onCancel();
}

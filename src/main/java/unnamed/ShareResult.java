package unnamed;

import android.content.Context;

/**
 * The outcome of a platform action: a result code (0 on success, negative codes from -1001 on)
 * and the message shown for it.
 */
public class ShareResult {
    private final int code;
    private final String message;

    public ShareResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Builds the result for a code, with the message the platform shows for it.
     */
    public static ShareResult fromCode(Context context, int code) {
        return new ShareResult(code, context.getString(messageFor(code)));
    }

    private static int messageFor(int code) {
        switch (code) {
            case 0:
                return StringRes.share_success;
            case -1001:
                return StringRes.share_processing;
            case -1003:
                return StringRes.login_first;
            case -1004:
                return StringRes.share_error_params;
            case -1005:
                return StringRes.share_error_connect;
            case -1006:
                return StringRes.share_fail;
            default:
                return StringRes.share_error_unknow;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

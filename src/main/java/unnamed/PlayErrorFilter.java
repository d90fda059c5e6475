/*
 * Pairs an id with a VideoModel and offers a static check of a code string against a fixed list of
 * four codes.
 */
package unnamed;

import android.text.TextUtils;

import com.renvozo.zhi.beauty.model.VideoModel;

public class PlayErrorFilter {

    public final VideoModel video;
    public final long id;

    public PlayErrorFilter(long id, VideoModel model) {
        this.id = id;
        this.video = model;
    }

    private static final String[] errorCodes = {
            "40302",
            "40303",
            "50201",
            "50202"
    };

    /**
     * Exact string match: "40302" returns true, while " 40302", null and "" return false.
     */
    public static boolean isErrorCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (String errorCode : errorCodes) {
                if (errorCode.equals(code)) {
                    return true;
                }
            }
        }

        return false;
    }
}

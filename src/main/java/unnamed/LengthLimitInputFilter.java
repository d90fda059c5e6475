package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects a whole insertion when the combined length would pass maxLength.
 */
public class LengthLimitInputFilter implements InputFilter {
    public final int maxLength;
    ToastCallback callback;

    public LengthLimitInputFilter(int maxLength, ToastCallback callback) {
        this.maxLength = maxLength;
        this.callback = callback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Each string counts once, and the replaced span of dest is not counted. Example: 3 chars in,
        // 2 typed, limit 5 gives 5, which passes; 6 is rejected.
        if ((textLength(dest.toString()) - (dend - dstart))
                + textLength(source.subSequence(start, end).toString()) > maxLength) {
            if (callback != null) {
                callback.show();
            }

            // An empty result drops the whole input instead of trimming it to fit.
            source = "";
        }

        return source;
    }

    private int textLength(String text) {
        return text.length();
    }
}

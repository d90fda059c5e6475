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
        // Each string counts twice, since textLength also returns its length. Example: 3 chars in,
        // 2 typed, limit 10 gives 10, which passes; 11 is rejected.
        if ((dest.toString().length() + textLength(dest.toString()))
                + (source.toString().length() + textLength(source.toString())) > maxLength) {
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

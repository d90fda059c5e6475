/*
 * A clickable text span that parses its scheme string as a Uri and hands it, with the fragment's
 * activity, to NullActivity.handleUri.
 */
package unnamed;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvozo.zhi.beauty.app.common.activity.NullActivity;

class SchemeLinkSpan extends ClickableSpan {

    final MessageDetailFragment fragment;
    final String scheme;

    SchemeLinkSpan(MessageDetailFragment fragment, String scheme) {
        this.fragment = fragment;
        this.scheme = scheme;
    }

    @Override
    public void onClick(View widget) {
        NullActivity.handleUri(fragment.getActivity(), Uri.parse(scheme));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Draws the link in a fixed opaque color and turns off the underline that ClickableSpan
        // applies by default.
        ds.setColor(0xFF798EF7);
        ds.setUnderlineText(false);
    }
}

/*
 * Opens the scheme bound to a system message row when the row is tapped, and does nothing for a
 * null or empty scheme.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.renvozo.zhi.beauty.app.common.activity.NullActivity;

class SystemItemClickListener implements View.OnClickListener {

    final SystemViewHolder holder;

    SystemItemClickListener(SystemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(holder.scheme)) {
            // When SystemMessageFragment.debugEnabled is true, an exception from handleUri
            // propagates. Otherwise it is caught and its stack trace printed, so a scheme that
            // fails does not end the tap handler with an exception.
            if (SystemMessageFragment.debugEnabled) {
                NullActivity.handleUri((Activity) ((View) v.getParent()).getContext(), Uri.parse(holder.scheme));
            } else {
                try {
                    NullActivity.handleUri((Activity) ((View) v.getParent()).getContext(), Uri.parse(holder.scheme));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

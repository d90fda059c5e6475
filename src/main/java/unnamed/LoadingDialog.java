package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvozo.zhi.beauty.widget.PercentProgressView;

/**
 * Waiting dialog of the account screens: a spinner with an optional message. Built by
 * LoadingDialogBuilder.
 */
public class LoadingDialog extends Dialog {

    LoadingDialog(Context context, String message) {
        super(context, StyleRes.mta_progress_dialog);
        View view = LayoutInflater.from(context).inflate(LayoutRes.mta_dialog_progress_view, null);
        setContentView(view);
        TextView messageView = (TextView) view.findViewById(IdRes.mta_tv_dialog_content);
        // Without a message only the spinner shows.
        if (message != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a percentage on a progress view and its label.
     */
    public static void showPercent(PercentProgressView progressView, TextView percentText, int percent) {
        progressView.setProgress(percent);
        percentText.setText(percent + "%");
    }
}

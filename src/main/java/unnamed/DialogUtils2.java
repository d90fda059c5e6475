/*
 * Builds a bottom-anchored option dialog and fills it with text buttons. createPromptDialog sets
 * the content_selection layout, appends a cancel button to its body and applies the bottom window
 * style. addTextButton then adds option rows to that layout's options_container, so it needs a
 * dialog created here.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 弹窗样式
 */
public class DialogUtils2 {

    /**
     * 创建带取消按钮的底部选项框
     */
    public static Dialog createPromptDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.OptionDialogStyle);
        dialog.setContentView(R.layout.content_selection);
        TextView cancelBtn = new TextView(new ContextThemeWrapper(activity, R.style.TextButton));
        ((ViewGroup) dialog.findViewById(R.id.body)).addView(cancelBtn);
        // Cancel and option rows both take the action-bar height from resources.
        cancelBtn.setHeight(activity.getResources().getDimensionPixelSize(R.dimen.actionbar_height));
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(new DismissClickListener(dialog));
        DialogWindowUtils.applyDialogStyle(dialog);
        return dialog;
    }
    
    public static void addTextButton(Activity activity, Dialog dialog, int stringId, View.OnClickListener listener) {
        LinearLayout body = (LinearLayout) dialog.findViewById(R.id.options_container);
        // Option rows use the TextButton1 style, while the cancel button uses TextButton.
        TextView byTextView = new TextView(new ContextThemeWrapper(activity, R.style.TextButton1));
        byTextView.setText(stringId);
        byTextView.setHeight(body.getResources().getDimensionPixelSize(R.dimen.actionbar_height));
        byTextView.setOnClickListener(listener);
        body.addView(byTextView);
    }
}

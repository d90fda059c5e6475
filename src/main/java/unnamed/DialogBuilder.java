/*
 * Builds dialogs from the base_dialog layout through chained setters. Each setter stores a value
 * and returns the builder. create() inflates the layout, hides the title, message or buttons left
 * empty, and wires up the buttons. Button clicks go through PositiveButtonListener and
 * NegativeButtonListener, which read this builder's listener fields at click time and then dismiss
 * the dialog. Because of this, a listener set after create() still takes effect.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogBuilder {
    private final Activity activity;
    private final int themeResId;

    private CharSequence title;
    private CharSequence message;

    private CharSequence positiveText;
    private CharSequence negativeText;

    /**
     * Defaults to true, which also makes the dialog close when the user touches outside it.
     */
    private boolean cancelable = true;

    private int messageColor;

    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;

    // 是否屏蔽返回键
    private boolean blockBackKey;

    /**
     * These are package-private because the button click listeners read them from the builder when
     * a button is pressed; either may be null.
     */
    DialogInterface.OnClickListener positiveListener, negativeListener;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
        themeResId = R.style.DialogTheme;
    }

    public DialogBuilder setTitle(int resId) {
        // Resource setters resolve the text right away through the activity.
        title = activity.getText(resId);
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessageColor(int color) {
        this.messageColor = color;
        return this;
    }

    public DialogBuilder setMessage(int resId) {
        this.message = activity.getText(resId);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        this.positiveText = this.activity.getText(resId);
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        this.negativeText = this.activity.getText(resId);
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public CustomDialog create() {
        final CustomDialog dialog = new CustomDialog(this.activity, this.themeResId);
        dialog.setCancelable(this.cancelable);

        if (this.cancelable) {
            dialog.setCanceledOnTouchOutside(this.cancelable);
        }

        if (this.blockBackKey) {
            dialog.setOnKeyListener(CustomDialog.backKeyBlocker);
        }

        dialog.setOnCancelListener(this.cancelListener);
        dialog.setOnDismissListener(this.dismissListener);

        // The layout is inflated without a parent; the dialog becomes its parent through
        // setContentView below.
        final View view = View.inflate(this.activity, R.layout.base_dialog, null);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView contentView = (TextView) view.findViewById(R.id.content);
        Button btnPositive = (Button) view.findViewById(R.id.yes);
        Button btnNegative = (Button) view.findViewById(R.id.no);

        // A null or empty title hides the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(this.title)) {
            titleView.setText(this.title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (messageColor != 0) {
            titleView.setTextColor(messageColor);
        }

        if (!TextUtils.isEmpty(this.message)) {
            contentView.setText(this.message);
            // A multi-line message is left-aligned, while a single line keeps the layout's
            // gravity. The cast requires the content view to sit inside a LinearLayout.
            if (this.message.toString().contains("\n")) {
                ((LinearLayout.LayoutParams) contentView.getLayoutParams()).gravity = Gravity.LEFT;
            }
        } else {
            contentView.setVisibility(View.GONE);
        }

        // A button is shown if it has text or a listener. With a listener but no text, it shows
        // with empty text and still dismisses the dialog on click.
        if (!TextUtils.isEmpty(positiveText) || positiveListener != null) {
            btnPositive.setText(positiveText);
            btnPositive.setOnClickListener(new PositiveButtonListener(this, dialog));
        } else {
            btnPositive.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(negativeText) || negativeListener != null) {
            btnNegative.setText(negativeText);
            btnNegative.setOnClickListener(new NegativeButtonListener(this, dialog));
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        dialog.setContentView(view);

        return dialog;
    }

    /**
     * Each call builds and shows a new dialog, so calling it twice gives two dialogs.
     */
    public CustomDialog show() {
        CustomDialog dialog = create();
        dialog.show();

        return dialog;
    }
}

/*
 * Collects a title, a message, button texts and click listeners through chained setters. create()
 * then inflates a fixed alert layout into a new MessageDialog and hides each view whose content is
 * empty; show() calls create() and displays the result. Button presses go through
 * PositiveClickListener and NegativeClickListener. These read positiveListener and
 * negativeListener from this builder at click time, so a listener replaced after create() is still
 * the one called. Whether a button is shown at all, however, is fixed when create() runs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AlertDialogBuilder
{

    /**
     * Set once in the constructor to StyleRes.mta_custom_dialog and passed as the theme of every
     * dialog built here.
     */
    private final int theme;
    private final Activity activity;
    private CharSequence message;
    private CharSequence title;
    private int textColor;
    private CharSequence positiveText;
    /**
     * Package-visible because PositiveClickListener reads it when the confirm button is clicked,
     * not when the dialog is built.
     */
    DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    /**
     * Package-visible for the same reason: NegativeClickListener reads it at click time.
     */
    DialogInterface.OnClickListener negativeListener;
    private boolean cancelable;
    private boolean blockBackKey;
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnCancelListener onCancelListener;

    public AlertDialogBuilder(Activity activity)
    {
        // Dialogs start cancelable, which also turns on cancel-on-outside-touch in create(),
        // unless setCancelable(false) is called first.
        cancelable = true;
        this.activity = activity;
        theme = StyleRes.mta_custom_dialog;
    }

    public AlertDialogBuilder setTitle(int resid)
    {
        // The resource text is resolved now through the activity, so styled resource text is kept
        // as a CharSequence.
        title = activity.getText(resid);
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence charsequence)
    {
        title = charsequence;
        return this;
    }

    public AlertDialogBuilder setMessage(int resid)
    {
        message = activity.getText(resid);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence charsequence)
    {
        message = charsequence;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int resid, DialogInterface.OnClickListener onclicklistener)
    {
        positiveText = activity.getText(resid);
        positiveListener = onclicklistener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence charsequence, DialogInterface.OnClickListener onclicklistener)
    {
        positiveText = charsequence;
        positiveListener = onclicklistener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int resid, DialogInterface.OnClickListener onclicklistener)
    {
        negativeText = activity.getText(resid);
        negativeListener = onclicklistener;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean flag)
    {
        cancelable = flag;
        return this;
    }

    /**
     * Each call builds a fresh dialog and inflates a fresh view, so one builder can produce
     * several independent dialogs.
     */
    public MessageDialog create()
    {
        MessageDialog messagedialog = new MessageDialog(activity, theme);
        messagedialog.setCancelable(cancelable);
        // Outside-touch cancelling is only switched on for cancelable dialogs; with cancelable
        // false the dialog's own setting is left untouched.
        if (cancelable)
        {
            messagedialog.setCanceledOnTouchOutside(cancelable);
        }
        if (blockBackKey)
        {
            // The shared static key listener in MessageDialog consumes back-key events so the
            // dialog is not closed by the back key.
            messagedialog.setOnKeyListener(MessageDialog.backKeyBlocker);
        }
        messagedialog.setOnCancelListener(onCancelListener);
        messagedialog.setOnDismissListener(onDismissListener);
        // Inflated with no parent; the view only gets attached when it becomes the content view at
        // the end of this method.
        View view = View.inflate(activity, LayoutRes.mta_custom_dialog_alert, null);
        TextView titleView = (TextView)view.findViewById(IdRes.mta_dialog_alert_title_tv);
        TextView messageView = (TextView)view.findViewById(IdRes.mta_dialog_alert_msg_tv);
        Button confirmButton = (Button)view.findViewById(IdRes.mta_dialog_alert_confirm_btn);
        Button cancelButton = (Button)view.findViewById(IdRes.mta_dialog_alert_cancel_btn);
        // TextUtils.isEmpty is true for both null and zero length, so a title that was never set
        // hides the title view entirely.
        if (!TextUtils.isEmpty(title))
        {
            titleView.setText(title);
        } else
        {
            titleView.setVisibility(View.GONE);
        }
        // Zero means "keep the layout's colour"; because of this check, a colour value of 0 can
        // never be applied.
        if (textColor != 0)
        {
            titleView.setTextColor(textColor);
        }
        if (!TextUtils.isEmpty(message))
        {
            // The message is flattened with toString() and parsed as HTML, so spans in a styled
            // CharSequence are lost, tags such as <b> are rendered, and characters like < or & are
            // read as markup.
            messageView.setText(Html.fromHtml(message.toString()));
        } else
        {
            messageView.setVisibility(View.GONE);
        }
        // The button stays visible if either its text or its listener is set. For example, text
        // with no listener gives a button that only dismisses, and a listener with no text gives a
        // button with an empty label.
        if (TextUtils.isEmpty(positiveText) && positiveListener == null)
        {
            confirmButton.setVisibility(View.GONE);
        } else
        {
            confirmButton.setText(positiveText);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new PositiveClickListener(this, messagedialog));
        }
        if (TextUtils.isEmpty(negativeText) && negativeListener == null)
        {
            cancelButton.setVisibility(View.GONE);
        } else
        {
            cancelButton.setText(negativeText);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new NegativeClickListener(this, messagedialog));
        }
        // The content view is set only after every child view is configured.
        messagedialog.setContentView(view);
        return messagedialog;
    }

    public MessageDialog show()
    {
        MessageDialog messagedialog = create();
        messagedialog.show();
        return messagedialog;
    }

}

/*
 * Builds a bottom-sheet style dialog and fills it with tappable text rows. createBottomSheetDialog
 * must run first: it sets the sheet layout as content, appends a Cancel row that dismisses the
 * dialog, and pins the window to the bottom of the screen. addBottomSheetItem then finds the
 * choices container in that same layout and appends one row per call, sized like the Cancel row.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomSheetHelper {

    public static Dialog createBottomSheetDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, StyleRes.mta_custom_dialog);
        dialog.setContentView(LayoutRes.mta_dialog_bottom_sheet);

        Context context = new ContextThemeWrapper(activity, StyleRes.mta_bottom_sheet_item_text_accent);
        TextView cancel = new TextView(context);
        ViewGroup outer = (ViewGroup) dialog.findViewById(IdRes.mta_bottom_sheet_outer_ll);
        // Cancel goes into the outer container, not into the choices list that addBottomSheetItem
        // fills.
        outer.addView(cancel);

        Resources res = activity.getResources();
        cancel.setHeight(res.getDimensionPixelSize(DimenIds.mta_bottom_sheet_item_height));
        cancel.setText(StringIds2.mta_cancel);
        cancel.setOnClickListener(new DismissClickListener(dialog));

        DialogUtils.applyBottomSheetWindow(dialog);

        return dialog;
    }


    public static void addBottomSheetItem(Activity activity, Dialog dialog, int text,
                                          View.OnClickListener l) {

        // The dialog must come from createBottomSheetDialog, whose layout holds this container;
        // with any other dialog the lookup finds nothing and ll is null.
        LinearLayout ll = (LinearLayout) dialog.findViewById(IdRes.mta_bottom_sheet_choices_ll);
        Context context = new ContextThemeWrapper(activity, StyleRes.mta_bottom_sheet_item_text);
        TextView tv = new TextView(context);
        tv.setText(text);
        Resources res = ll.getResources();
        tv.setHeight(res.getDimensionPixelSize(DimenIds.mta_bottom_sheet_item_height));
        tv.setOnClickListener(l);
        ll.addView(tv);
    }
}

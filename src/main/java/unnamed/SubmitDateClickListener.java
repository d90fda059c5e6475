/*
 * Confirm handler for the date dialog: it turns the three wheel indexes into a year, a one-based
 * month and a one-based day, reports them to the callback, then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.renvozo.account.widget.wheel.WheelView;

final class SubmitDateClickListener implements View.OnClickListener {
    final DateSelectListener callback;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;
    final Dialog dialog;

    SubmitDateClickListener(DateSelectListener callback, WheelView wva, WheelView wvb, WheelView wvc, Dialog dialog) {
        this.callback = callback;
        this.yearWheel = wva;
        this.monthWheel = wvb;
        this.dayWheel = wvc;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {
        // Year index i maps to DatePickerHelper.year - 100 + i; for example, index 66 gives a year
        // 34 years back.
        callback.onDateSelected(DatePickerHelper.year - 100 + yearWheel.getCurrentItem(), monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
        dialog.dismiss();
    }
}

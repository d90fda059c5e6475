/*
 * Builds and shows a dialog with year, month and day WheelViews. The year wheel runs from 100
 * years back through the current year, which is kept in the shared static year; updateDate and
 * SubmitDateClickListener use it to turn a wheel index into a year. Each finished scroll reruns
 * updateDate, which rewrites the title and resizes the day wheel to fit the chosen month.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renvozo.account.widget.wheel.WheelView;

import java.util.Calendar;

public class DatePickerHelper {
    static int year = 0;

    public static void showDatePicker(Context context, int initialYear, int month, int dayOfMonth, boolean canceledOnTouchOutside, DateSelectListener callback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        Dialog dialog = new Dialog(context, RStyle.mta_custom_dialog);
        View view = inflater.inflate(RLayout.mta_dialog_select_date, null);

        final TextView tvTitle = (TextView) view.findViewById(RId.mta_tv_select_date_title);
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);

        WheelView wva = (WheelView) view.findViewById(RId.mta_year);
        WheelView wvb = (WheelView) view.findViewById(RId.mta_month);
        WheelView wvc = (WheelView) view.findViewById(RId.mta_day);
        wva.setAdapter(new NumericWheelAdapter(year - 100, year));
        wvb.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        wvc.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
        wvb.setCyclic(true);
        wvc.setCyclic(true);
        final WheelScrollListener listener = new DateWheelChangeListener(wva, wvb, wvc, tvTitle);
        // The index is 100 minus the number of years back, so an initialYear equal to the current
        // year selects the last entry.
        wva.setCurrentItem(100 - (year - initialYear));
        wva.addScrollingListener(listener);
        // month is a zero-based index, like Calendar.MONTH; dayOfMonth is one-based, hence the
        // minus one below.
        wvb.setCurrentItem(month);
        wvb.addScrollingListener(listener);
        wvc.setCurrentItem(dayOfMonth - 1);
        wvc.addScrollingListener(listener);

        // Syncs the title and day count once with the initial selection.
        updateDate(wva, wvb, wvc, tvTitle);
        dialog.getWindow().setGravity(Gravity.CENTER);
        Button btnSubmit = (Button) view.findViewById(RId.mta_btn_select_date_submit);
        btnSubmit.setOnClickListener(new SubmitDateClickListener(callback, wva, wvb, wvc, dialog));
        Button btnCancel = (Button) view.findViewById(RId.mta_btn_select_date_cancel);
        btnCancel.setOnClickListener(new CancelDialogClickListener(dialog));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.dp2px(250f), ViewGroup.LayoutParams.WRAP_CONTENT));
        // The same flag controls both back-key cancelling and outside-touch cancelling.
        dialog.setCancelable(canceledOnTouchOutside);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    static void updateDate(WheelView wva, WheelView wvb, WheelView wvc, TextView tvTitle) {
        String strYear = "年";
        String strMonth = "月";
        String strDay = "日";
        // When getLanguage(true) returns 3, dashes replace the year and month suffixes and the day
        // suffix is dropped.
        if (AppConfig.getInstance().getLanguage(true) == 3) {
            strYear = "-";
            strMonth = "-";
            strDay = "";
        }
        tvTitle.setText((year - 100 + wva.getCurrentItem()) + strYear + String.format("%02d", wvb.getCurrentItem() + 1) + strMonth + String.format("%02d", wvc.getCurrentItem() + 1) + strDay);

        //重新设置日
        //判断大小月及是否闰年,用来确定"日"的数据
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 so the chosen year and month cannot roll into the next month, as day
        // 31 would in a shorter month, which would give the wrong month length.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year - 100 + wva.getCurrentItem());
        calendar.set(Calendar.MONTH, wvb.getCurrentItem());
        int days = calendar.getActualMaximum(Calendar.DATE);
        wvc.setAdapter(new NumericWheelAdapter(1, days, null));
        int item = wvc.getCurrentItem();
        // Clamps the day index to the new month; for example, index 30 (day 31) in a 30-day month
        // becomes min(30, 31) - 1 = 29.
        wvc.setCurrentItem(Math.min(days, item + 1) - 1, true);
    }
}

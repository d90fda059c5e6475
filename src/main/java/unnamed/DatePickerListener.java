/*
 * Handles a birthday pick for UserInfoActivity. It formats the chosen date and the calendar's date
 * as year-month-day text and compares them as strings: a later date shows a toast, and any other
 * date is written to the birthday view.
 */
package unnamed;

import android.widget.Toast;

import com.renvozo.account.activity.UserInfoActivity;

import java.util.Calendar;

public class DatePickerListener implements DateSelectListener {
	final UserInfoActivity ac;
	final Calendar calendar;

	public DatePickerListener(UserInfoActivity activity, Calendar param) {
		ac = activity;
		calendar = param;
	}

	@Override
	public void onDateSelected(int year, int month, int day) {
		String selectDate = year + "-" + StringValidator.joinPadded(month, day, "-");
		String currentDate = calendar.get(Calendar.YEAR) + "-" + StringValidator.joinPadded(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), "-");
		if (selectDate.compareTo(currentDate) > 0) {
			Toast.makeText(ac, StringIds2.mta_please_set_legal_date, Toast.LENGTH_SHORT).show();
		} else {
			UserInfoActivity.getBirthdayView(ac).setText(selectDate);
		}
	}
}

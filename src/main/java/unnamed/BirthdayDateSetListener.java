/*
 * Handles a date picked on the profile screen. It builds a year-month-day string from the choice
 * and another from the captured calendar's current date. A date after today is rejected with a
 * toast; any other date is stored in the user info and shown in the birthday field, which is then
 * enabled.
 */
package unnamed;

import android.widget.Toast;

import com.renvozo.account.activity.PerfectInformationActivity;

import java.util.Calendar;

public class BirthdayDateSetListener implements DateSelectListener {
    final PerfectInformationActivity activity;
    final java.util.Calendar calendar;
    
    public BirthdayDateSetListener(PerfectInformationActivity activity,
            java.util.Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }
    
    @Override
    public void onDateSelected(int year, int month, int dayOfMonth) {
        String birthday = year + "-"
                + StringValidator.joinPadded(month, dayOfMonth, "-");
        // Calendar.MONTH is zero-based, hence the +1. The selected month is used unchanged, so the
        // two strings only line up if the caller passes months as 1 to 12.
        String currentDate = calendar.get(Calendar.YEAR) + "-"
                + StringValidator.joinPadded(calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE), "-");
        
        
        // This is a string comparison, so it follows date order only while both strings share one
        // layout. Both are built with the same joinPadded call, so for example 2001-09-30 sorts
        // before 2024-05-07 by the year first.
        if(birthday.compareTo(currentDate) > 0) {
            Toast.makeText(activity, StringIds2.mta_please_set_legal_date, Toast.LENGTH_SHORT).show();
        } else {
            PerfectInformationActivity.getUserInfo(activity).setBirthday(birthday);
            PerfectInformationActivity.getBirthdayText(activity) .setText(birthday);
            PerfectInformationActivity.getBirthdayText(activity).setEnabled(true);
        }
    }
}

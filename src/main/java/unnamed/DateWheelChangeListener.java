/*
 * Scroll listener shared by all three date wheels. Only the end of a scroll matters: it then
 * passes the stored wheels and title to DatePickerHelper.updateDate, which refreshes the title
 * text and the range of the day wheel.
 */
package unnamed;

import android.widget.TextView;

import com.renvozo.account.widget.wheel.WheelView;

final class DateWheelChangeListener implements WheelScrollListener {
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;
    final TextView titleView;

    DateWheelChangeListener(WheelView wva, WheelView wvb, WheelView wvc, TextView tvTitle) {
        this.yearWheel = wva;
        this.monthWheel = wvb;
        this.dayWheel = wvc;
        this.titleView = tvTitle;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        DatePickerHelper.updateDate(this.yearWheel, this.monthWheel, this.dayWheel, this.titleView);
    }
}

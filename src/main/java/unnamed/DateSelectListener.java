/*
 * Callback that receives the picked date as a calendar year, a one-based month and a one-based
 * day.
 */
package unnamed;

public interface DateSelectListener {
    public void onDateSelected(int year, int month, int day);
}

/*
 * Callback contract for value changes, receiving the WheelView together with its previous and new
 * values.
 */
package unnamed;

import com.renvozo.account.widget.wheel.WheelView;

public interface OnWheelChangedListener
{

    public abstract void onChanged(WheelView wheelview, int oldValue, int newValue);
}

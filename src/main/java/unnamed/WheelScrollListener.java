/*
 * Callback pair notified when a WheelView starts scrolling and when its scrolling finishes.
 */
package unnamed;

import com.renvozo.account.widget.wheel.WheelView;

public interface WheelScrollListener
{

    public abstract void onScrollingStarted(WheelView wheelview);

    public abstract void onScrollingFinished(WheelView wheelview);
}

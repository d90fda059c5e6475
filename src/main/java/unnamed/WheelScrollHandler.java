/*
 * Drives WheelView scroll animation from its message queue. Each message advances the scroller,
 * scrolls the wheel by the change since the last position, and re-sends the same message until the
 * scroller finishes. A finished message 0 then justifies the wheel, and any other message finishes
 * scrolling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.renvozo.account.widget.wheel.WheelView;

public class WheelScrollHandler extends Handler
{

    final WheelView wheelView;

    public WheelScrollHandler(WheelView wheelview)
    {
        wheelView = wheelview;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Advances the scroller to the current time before its position is read.
        WheelView.getScroller(wheelView).computeScrollOffset();
        int currY = WheelView.getScroller(wheelView).getCurrY();
        // The difference from the stored position is the step to apply; for example, a last
        // position of 110 and a current one of 90 give a delta of 20. The stored value is updated
        // right away so the next step is measured from here.
        int delta = WheelView.getLastScrollY(wheelView) - currY;
        WheelView.setLastScrollY(wheelView, currY);
        if (delta != 0)
        {
            WheelView.doScroll(wheelView, delta);
        }
        // A position within one pixel of the target counts as arrived; forcing the finish ends the
        // loop without waiting for the scroller's last frame.
        if (Math.abs(currY - WheelView.getScroller(wheelView).getFinalY()) < 1)
        {
            WheelView.getScroller(wheelView).getFinalY();
            WheelView.getScroller(wheelView).forceFinished(true);
        }
        if (!WheelView.getScroller(wheelView).isFinished())
        {
            // Re-sent with no delay and the same what value, so the message type chosen at the
            // start is preserved until the end.
            WheelView.getAnimationHandler(wheelView).sendEmptyMessage(message.what);
            return;
        }
        // After a fling (message 0), justify the wheel; any other message ends scrolling directly.
        if (message.what == 0)
        {
            WheelView.justify(wheelView);
            return;
        } else
        {
            wheelView.finishScrolling();
            return;
        }
    }
}

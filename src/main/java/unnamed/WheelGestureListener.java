/*
 * Turns touch gestures into WheelView scrolling through WheelView's static accessors. onDown halts
 * a scroll already in progress. onScroll moves the wheel by the drag distance. onFling starts a
 * Scroller fling from the wheel's absolute position and posts message 0, so that
 * WheelScrollHandler drives the animation and justifies the wheel when it stops.
 */
package unnamed;

import android.view.MotionEvent;

import com.renvozo.account.widget.wheel.WheelView;

public class WheelGestureListener extends android.view.GestureDetector.SimpleOnGestureListener
{

    final WheelView wheelView;

    public WheelGestureListener(WheelView wheelview)
    {
        wheelView = wheelview;
    }

    @Override
    public boolean onDown(MotionEvent motionevent)
    {
        // The down event is claimed only while scrolling, so a tap on a still wheel is left to
        // other handlers. The scroller is stopped and pending animation messages are cleared so no
        // queued step moves the wheel afterwards.
        if (WheelView.isScrollingPerformed(wheelView))
        {
            WheelView.getScroller(wheelView).forceFinished(true);
            WheelView.clearMessages(wheelView);
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public boolean onScroll(MotionEvent startEvent, MotionEvent currentEvent, float distanceX, float distanceY)
    {
        WheelView.startScrolling(wheelView);
        // distanceY is the previous position minus the current one, so it is negated to move the
        // wheel in the finger's direction.
        WheelView.doScroll(wheelView, (int)(-distanceY));
        return true;
    }

    @Override
    public boolean onFling(MotionEvent startEvent, MotionEvent currentEvent, float velocityX, float velocityY)
    {
        // Absolute position = current item * item height + offset. For example, item 3, height 40
        // and offset -10 give 110, and the fling starts from there.
        WheelView.setLastScrollY(wheelView, WheelView.getCurrentItem(wheelView) * WheelView.getItemHeight(wheelView) + WheelView.getScrollingOffset(wheelView));
        int maxY;
        int minY;
        // A cyclic wheel gets practically unbounded limits of ±Integer.MAX_VALUE. A non-cyclic one
        // is held between 0 and count * item height; for example, 10 items of 40 px give 0..400.
        if (wheelView.isCyclic)
        {
            maxY = Integer.MAX_VALUE;
        } else
        {
            maxY = WheelView.getAdapter(wheelView).getItemsCount() * WheelView.getItemHeight(wheelView);
        }
        if (wheelView.isCyclic)
        {
            minY = -maxY;
        } else
        {
            minY = 0;
        }
        // The velocity is negated and halved, so a velocityY of 3000 becomes a fling speed of
        // -1500.
        WheelView.getScroller(wheelView).fling(0, WheelView.getLastScrollY(wheelView), 0, (int)(-velocityY) / 2, 0, 0, minY, maxY);
        // Message 0 makes WheelScrollHandler justify the wheel once the fling ends.
        WheelView.setNextMessage(wheelView, 0);
        return true;
    }
}

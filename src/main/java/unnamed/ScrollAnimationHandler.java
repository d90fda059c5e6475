/*
 * Drives the overlay's fade one message at a time, updating the owner's state and scrollProgress
 * and rescheduling itself through scheduleFade.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class ScrollAnimationHandler extends Handler {
    final SectionIndexOverlay owner;

    ScrollAnimationHandler(SectionIndexOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (this.owner.state) {
            case 1: // fading in
                // Each tick closes 20% of the remaining gap (0, 0.2, 0.36, and so on) and snaps to
                // 1 above 0.9.
                this.owner.scrollProgress += (1.0F - this.owner.scrollProgress) * 0.2;
                if (this.owner.scrollProgress > 0.9D) {
                    this.owner.scrollProgress = 1.0F;
                    this.owner.setState(2);
                }
                this.owner.listView.invalidate();
                this.owner.scheduleFade(10L);
                break;
            case 2: // shown
                // Arrives 10 ms after the fade-in completes; state 3 then waits 3000 ms before
                // fading out.
                this.owner.setState(3);
                break;
            case 3: // fading out
                // Each tick drops 20% (1, 0.8, 0.64, and so on) and snaps to 0 below 0.1.
                this.owner.scrollProgress -= this.owner.scrollProgress * 0.2;
                if (this.owner.scrollProgress < 0.1D) {
                    this.owner.scrollProgress = 0.0F;
                    this.owner.setState(0);
                }
                this.owner.listView.invalidate();
                this.owner.scheduleFade(10L);
                break;
        }
    }
}

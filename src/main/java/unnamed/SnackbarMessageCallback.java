/*
 * Handler callback that drives a Snackbar carried in the message's obj: code 0 calls b(), and code
 * 1 calls a() with arg1. Other codes return false, leaving them to the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;

public final class SnackbarMessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                ((Snackbar) message.obj).b();
                return true;
            }
            case 1: {
                ((Snackbar) message.obj).a(message.arg1);
                return true;
            }
        }

        return false;
    }
}

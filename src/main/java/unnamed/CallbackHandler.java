/*
 * Runs on the owner's looper and routes each message by its what code. 0 carries an error bean, 1
 * a single object with its status in arg1, and 2 a list with its status in arg1. 3 carries an
 * ApiError, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvozo.account.bean.ErrorBean;

import java.util.ArrayList;

class CallbackHandler extends Handler {
    final BaseApiCallback owner;

    CallbackHandler(BaseApiCallback owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                return;

            case 0:
                owner.onErrorResponse((ErrorBean) message.obj);
                return;

            case 1:
                // The owner is raw, so obj goes to onSuccess without a type check.
                owner.onSuccess(message.arg1, message.obj);
                return;

            case 2:
                owner.onListSuccess(message.arg1, (ArrayList) message.obj);
                return;

            case 3:
                owner.onFailure((ApiError) message.obj);
                break;
        }
    }
}

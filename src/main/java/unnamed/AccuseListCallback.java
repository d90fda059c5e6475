/*
 * Receives a parsed list of AccuseModel and broadcasts it as a non-sticky AccuseResult event,
 * while failures are dropped without any effect.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.AccuseModel;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

class AccuseListCallback extends ResultCallback<AccuseModel> {
    final RequestManager owner;

    AccuseListCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<AccuseModel> list) {
        // The list is null when the response carried no data.
        EventBus.getDefault().post(new AccuseResult(list));
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}

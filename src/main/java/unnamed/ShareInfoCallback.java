/*
 * Routes a share-info list either to a share screen for the given draft, through
 * NullActivity.launchShare with 2 as its first argument, or, when there is no draft, to a
 * ShareInfoEvent. Failures are ignored.
 */
package unnamed;

import com.renvozo.zhi.beauty.app.common.activity.NullActivity;
import com.renvozo.zhi.beauty.event.ShareInfoEvent;
import com.renvozo.zhi.beauty.model.DraftModel;
import com.renvozo.zhi.beauty.model.ShareInfoModel;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

class ShareInfoCallback extends ResultCallback<ShareInfoModel> {
    final RequestManager owner;
    final DraftModel draft;

    ShareInfoCallback(RequestManager owner, DraftModel draft) {
        this.owner = owner;
        this.draft = draft;
    }

    @Override
    public void onSuccess(List<ShareInfoModel> list) {
        // The list is null when the response carried no data.
        if (draft != null) {
            NullActivity.launchShare(2, list, draft);
        } else {
            EventBus.getDefault().post(new ShareInfoEvent(list));
        }
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}

/*
 * Stores a fetched common config twice, as a JSON cache entry and through CommonConfigUtils, then
 * posts it as a sticky event so later subscribers also receive it. A failure is only logged, and
 * only in debug builds.
 */
package unnamed;

import com.renvozo.zhi.beauty.model.CommonConfigModel;
import org.greenrobot.eventbus.EventBus;

class CommonConfigCallback extends ResultCallback<CommonConfigModel> {
    final RequestManager owner;

    CommonConfigCallback(RequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CommonConfigModel t) {
        if (t != null) {
            RequestManager.saveJsonCache("/common/config.json", null, t);
            CommonConfigUtils.saveCommonConfig(t);

            EventBus.getDefault().postSticky(t);
        } else {
            // Null means the response had no data object.
            onError();
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (RequestManager.DEBUG) LogUtil.error("PullUtil", "CommonConfig拉取失败");
    }
}

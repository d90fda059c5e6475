// Stand-in for the Weibo SDK's authorization callback (WeiboAuthListener).
package unnamed;

import android.os.Bundle;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onWeiboException(WeiboException e);

    void onError(WeiboDialogError e);
}

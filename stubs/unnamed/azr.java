// Stand-in for an obfuscated PullToRefresh view class whose real name is not known; the app only tests refresh views with instanceof against it.
package unnamed;

import android.content.Context;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

abstract class azr<T extends View> extends PullToRefreshBase<T> {

    azr(Context context) {
        super(context);
    }
}

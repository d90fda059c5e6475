/*
 * Fragment base that registers itself with the default EventBus according to two flags and
 * dismisses its dialog when stopped. With stickyEvent set, it stays registered from onCreate to
 * onDestroy; otherwise it is registered only between onResume and onPause. Both flags default to
 * false, so subclasses must set them before onCreate runs.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import org.greenrobot.eventbus.EventBus;

public class EventRegisteringFragment extends Fragment {
    protected boolean eventBusEnabled;
    protected boolean stickyEvent;

    protected Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered checks keep a second register call from reaching EventBus, which
        // rejects registering the same subscriber twice.
        if (stickyEvent && eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!stickyEvent && eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!stickyEvent && eventBusEnabled && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (stickyEvent && eventBusEnabled && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Handles a request on the photo-crop screen that returns a User. Errors and failures show toasts.
 * A non-null user returned while the stored session is still valid is broadcast as a UserHolder2
 * event, and the crop activity then finishes with photoPath as its result.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.widget.Toast;

import com.renvozo.account.activity.PhotoCropActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.User;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.library.application.BaseApplication;
import org.greenrobot.eventbus.EventBus;

public class PhotoCropLoginCallback extends BaseApiCallback<User> {
    final PhotoCropActivity activity;
    final String photoPath;
    
    public PhotoCropLoginCallback(PhotoCropActivity activity,
            FragmentManager progressHost, String photoPath) {
        super(progressHost);
        this.activity = activity;
        this.photoPath = photoPath;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        // Unlike the profile callbacks, the error text is toasted even when it is empty.
        Toast.makeText(activity, errorBean.getError(), Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onSuccess(int statusCode, User resp) {
        super.onSuccess(statusCode, resp);
        if (resp != null) {
            // The session is checked against the application instance. If the session is no longer
            // valid, the user is dropped and the activity stays open with no message.
            if (AccessTokenKeeper.isSessionValid(BaseApplication.getInstance())) {
                EventBus.getDefault().post(new UserHolder2(resp));
                // photoPath is the value given at construction, not a value read back from the
                // response.
                PhotoCropActivity.finishWithResult(activity, photoPath);
            }
        }
    }
    
    @Override
    public void onFailure(ApiError error) {
        super.onFailure(error);
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

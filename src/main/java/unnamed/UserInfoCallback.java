/*
 * Handles the fetched user profile for the account screen. The user becomes the screen's current
 * user, and its weibo, weixin and facebook links are copied up from external_platforms. It is then
 * cached for the user info screen and inserted in the database, and the bindings are redrawn.
 * Errors and failures toast their message.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.renvozo.account.activity.UserAccountActivity;
import com.renvozo.account.activity.UserInfoActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.User;

public class UserInfoCallback extends BaseApiCallback<User> {

    final UserAccountActivity activity;

    /**
     * Unlike the other callbacks here, no fragment manager is passed to the base constructor.
     */
    public UserInfoCallback(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        Toast.makeText(activity, errorBean.getError(), Toast.LENGTH_SHORT).show();
        if (UserAccountActivity.isDebugEnabled()) {
            Log.e("UserAccountActivity", "getUserInfo: postAPIError()");
        }
    }

    @Override
    public void onSuccess(int statusCode, User user) {
        // A null user is ignored. This override does not call super.onSuccess.
        if (user != null) {
            if (UserAccountActivity.isDebugEnabled()) {
                Log.d("UserAccountActivity:mta", "insertUser(): 7");
            }
            UserAccountActivity.setUser(activity, user);
            if (UserAccountActivity.getUser(activity).getExternal_platforms() != null) {
                // Only three links are copied; qq is left as the reply set it.
                UserAccountActivity.getUser(activity).setWeibo(UserAccountActivity.getUser(activity).getExternal_platforms().getWeibo());
                UserAccountActivity.getUser(activity).setWeixin(UserAccountActivity.getUser(activity).getExternal_platforms().getWeixin());
                UserAccountActivity.getUser(activity).setFacebook(UserAccountActivity.getUser(activity).getExternal_platforms()
                        .getFacebook());
            }
            UserInfoActivity.cacheUser(UserAccountActivity.getUser(activity));
            DBHelper.insertUser(user);
            if (UserAccountActivity.isDebugEnabled()) {
                Log.d("UserAccountActivity", "getUserInfo: postComplete() mUser=" + UserAccountActivity.getUser(activity));
            }
            // Runs last, so it sees the copied links and the stored row.
            UserAccountActivity.refreshBindings(activity);
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        Toast.makeText(activity, apiError.getMessage(), Toast.LENGTH_SHORT).show();
        if (UserAccountActivity.isDebugEnabled()) {
            Log.e("UserAccountActivity", "getUserInfo: postException()");
        }
    }
}

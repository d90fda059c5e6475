/*
 * Handles the reply to unbinding an external platform from the account screen's user. On a true
 * result the matching link on the screen's user object is cleared and that column is written to
 * the database. The label is then reset to the bind prompt and disabled, and the bound flag
 * cleared. Finally the whole user is inserted again. Errors and failures show a toast and, in
 * debug, log the platform.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.util.Log;
import android.widget.Toast;

import com.renvozo.account.activity.UserAccountActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class UnbindPlatformCallback extends BaseApiCallback<ResultBean> {

    final UserAccountActivity activity;
    /**
     * Same lowercase keys as the bind reply; an unmatched key skips the per-platform reset but
     * still reaches the insert below.
     */
    final String platform;

    public UnbindPlatformCallback(UserAccountActivity activity, FragmentManager dlg, String platform) {
        super(dlg);
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        Toast.makeText(activity, errorBean.getError(), Toast.LENGTH_SHORT).show();
        if (UserAccountActivity.isDebugEnabled()) {
            Log.e("UserAccountActivity", "unbindPlat: postAPIError(): platform=" + platform);
        }
    }

    @Override
    public void onSuccess(int statusCode, ResultBean bean) {
        super.onSuccess(statusCode, bean);
        {
            // A false result, or a screen with no loaded user, leaves everything untouched.
            if (bean.getResult() && UserAccountActivity.getUser(activity) != null) {
                if ("weixin".equals(platform)) {
                    // The link is cleared on the user object first; that same object is what the
                    // column update and the later insertUser receive.
                    UserAccountActivity.getUser(activity).setWeixin(null);
                    DBHelper.updateUsersWeixin(UserAccountActivity.getUser(activity));
                    UserAccountActivity.getWechatText(activity).setText(StringIds.mta_bind);
                    UserAccountActivity.setTextViewEnabled(activity, false, UserAccountActivity.getWechatText(activity));
                    UserAccountActivity.setWechatBound(activity, false);
                } else if ("facebook".equals(platform)) {
                    UserAccountActivity.getUser(activity).setFacebook(null);
                    DBHelper.updateUsersFacebook(UserAccountActivity.getUser(activity));
                    UserAccountActivity.getFacebookText(activity).setText(StringIds.mta_bind);
                    UserAccountActivity.setTextViewEnabled(activity, false, UserAccountActivity.getFacebookText(activity));
                    UserAccountActivity.setFacebookBound(activity, false);
                } else if ("weibo".equals(platform)) {
                    UserAccountActivity.getUser(activity).setWeibo(null);
                    DBHelper.updateUsersWeiBo(UserAccountActivity.getUser(activity));
                    UserAccountActivity.getWeiboText(activity).setText(StringIds.mta_bind);
                    UserAccountActivity.setTextViewEnabled(activity, false, UserAccountActivity.getWeiboText(activity));
                    UserAccountActivity.setWeiboBound(activity, false);
                } else if ("qq".equals(platform)) {
                    UserAccountActivity.getUser(activity).setQq(null);
                    DBHelper.updateUsersQq(UserAccountActivity.getUser(activity));
                    UserAccountActivity.getQqText(activity).setText(StringIds.mta_bind);
                    UserAccountActivity.setTextViewEnabled(activity, false, UserAccountActivity.getQqText(activity));
                    UserAccountActivity.setQqBound(activity, false);
                }
                if (UserAccountActivity.isDebugEnabled()) {
                    Log.d("UserAccountActivity:mta", "insertUser(): 8");
                }
                // Runs after any branch, including when the key matched nothing, so the row is
                // rewritten from the screen's user every time.
                DBHelper.insertUser(UserAccountActivity.getUser(activity));
                if (UserAccountActivity.isDebugEnabled()) {
                    Log.d("UserAccountActivity", "unbindPlat: postComplete(): platform=" + platform);
                }
            }
        }
    }

    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        Toast.makeText(activity, apiError.getMessage(), Toast.LENGTH_SHORT).show();
        if (UserAccountActivity.isDebugEnabled()) {
            Log.e("UserAccountActivity", "unbindPlat: postException(): platform=" + platform);
        }
    }
}

/*
 * Handles the server's reply to binding an external platform account to the signed-in user, and
 * shows the result on the account screen. The platform string given at construction ("weixin",
 * "facebook", "weibo" or "qq") picks which stored column, label and bound flag change on success.
 * Any other string changes nothing but the debug log. Error replies and failures only show their
 * message as a short toast. Each handler calls the base handler first; the base was given the
 * fragment manager at construction.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.util.Log;
import android.widget.Toast;

import com.renvozo.account.activity.UserAccountActivity;
import com.renvozo.account.bean.DBHelper;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ExternalPlatformUser;
import com.renvozo.account.bean.User;

public class BindPlatformCallback extends BaseApiCallback<User> {

    final UserAccountActivity activity;
    /**
     * Compared with equals against lowercase keys, so "Weixin" or "WeChat" would match no branch.
     */
    final String platform;

    public BindPlatformCallback(UserAccountActivity activity, FragmentManager dlg, String platform) {
        super(dlg);
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        Toast.makeText(activity, errorBean.getError(), Toast.LENGTH_SHORT).show();
        if (UserAccountActivity.isDebugEnabled()) {
            Log.e("UserAccountActivity", "bindPlatform: postAPIError(): platform=" + platform);
        }
    }

    /**
     * Nothing happens unless a stored user row already exists for the returned id, so a bind reply
     * for an unknown user is dropped without a message. The row is read again after
     * filterModelRevert, and that copy is null-checked as well.
     */
    @Override
    public void onSuccess(int statusCode, User user) {
        super.onSuccess(statusCode, user);
        if (DBHelper.getUser(user.getId()) != null) {
            User.filterModelRevert(UserAccountActivity.getOauthBean(activity), user);
            User localUser = DBHelper.getUser(user.getId());
            if (localUser != null) {
                if ("weixin".equals(platform)) {
                    // The reply is written to the stored row here, but localUser was fetched
                    // before this write, so the link read next is the one that was stored before.
                    DBHelper.updateUsersWeixin(user);

                    ExternalPlatformUser wechat = localUser.getWeixin();
                    // Falls back to the reply's external_platforms when the stored row has no
                    // WeChat link.
                    if (wechat == null && user.getExternal_platforms() != null) {
                        wechat = user.getExternal_platforms().getWeixin();
                    }
                    // The label is enabled, given the account's screen name and followed by the
                    // success toast only when a link is found. With no link in either source the
                    // screen stays as it was.
                    if (wechat != null) {
                        UserAccountActivity.setTextViewEnabled(activity, true, UserAccountActivity.getWechatText(activity));
                        UserAccountActivity.setWechatBound(activity, true);
                        UserAccountActivity.getWechatText(activity).setText(wechat.getScreen_name());
                        Toast.makeText(activity, StringIds.mta_bind_success,
                                Toast.LENGTH_SHORT).show();
                    }
                } else if ("facebook".equals(platform)) {
                    DBHelper.updateUsersFacebook(user);

                    ExternalPlatformUser facebook = localUser.getFacebook();
                    if (facebook == null && user.getExternal_platforms() != null) {
                        facebook = user.getExternal_platforms().getFacebook();
                    }
                    if (facebook != null) {
                        UserAccountActivity.setTextViewEnabled(activity, true, UserAccountActivity.getFacebookText(activity));
                        UserAccountActivity.setFacebookBound(activity, true);
                        UserAccountActivity.getFacebookText(activity).setText(facebook.getScreen_name());
                        Toast.makeText(activity, StringIds.mta_bind_success,
                                Toast.LENGTH_SHORT).show();
                    }
                } else if ("weibo".equals(platform)) {
                    DBHelper.updateUsersWeiBo(user);

                    ExternalPlatformUser weibo = localUser.getWeibo();
                    if (weibo == null && user.getExternal_platforms() != null) {
                        weibo = user.getExternal_platforms().getWeibo();
                    }
                    if (weibo != null) {
                        UserAccountActivity.setTextViewEnabled(activity, true, UserAccountActivity.getWeiboText(activity));
                        UserAccountActivity.setWeiboBound(activity, true);
                        UserAccountActivity.getWeiboText(activity).setText(weibo.getScreen_name());
                        Toast.makeText(activity, StringIds.mta_bind_success,
                                Toast.LENGTH_SHORT).show();
                    }
                } else if ("qq".equals(platform)) {
                    DBHelper.updateUsersQq(user);

                    // Unlike the other branches, qq does not fall back to the reply's
                    // external_platforms, so the label updates only if the stored row already had
                    // a qq link.
                    ExternalPlatformUser qq = localUser.getQq();
                    if (qq != null) {
                        UserAccountActivity.setTextViewEnabled(activity, true, UserAccountActivity.getQqText(activity));
                        UserAccountActivity.setQqBound(activity, true);
                        UserAccountActivity.getQqText(activity).setText(qq.getScreen_name());
                        Toast.makeText(activity, StringIds.mta_bind_success,
                                Toast.LENGTH_SHORT).show();
                    }
                }
                // Logged whenever a stored row was found, even if no branch matched or no link was
                // shown.
                if (UserAccountActivity.isDebugEnabled()) {
                    Log.d("UserAccountActivity", "bindPlatform: postComplete(): platform=" + platform);
                }
            }
        }
    }

    /**
     * Transport failure: the ApiError message is toasted, and the debug log includes the platform
     * to tell which bind failed.
     */
    @Override
    public void onFailure(ApiError apiError) {
        super.onFailure(apiError);
        Toast.makeText(activity, apiError.getMessage(), Toast.LENGTH_SHORT).show();
        if (UserAccountActivity.isDebugEnabled()) {
            Log.e("UserAccountActivity", "bindPlatform: postException(): platform=" + platform);
        }
    }
}

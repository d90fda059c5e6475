package unnamed;

import android.graphics.Bitmap;

import com.renvozo.account.bean.UserInfoParameters;

import java.util.List;

/**
 * Once the new avatar is uploaded, sends the profile with the avatar URL the server returned.
 */
class AvatarUploadCallback extends ResultCallback<String> {
    final RequestManager owner;
    final Bitmap bitmap;
    final UserInfoParameters info;

    AvatarUploadCallback(RequestManager owner, Bitmap bitmap, UserInfoParameters info) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.info = info;
    }

    /**
     * A String reply arrives only as a list (a "data" array), so the URL is its first element.
     */
    @Override
    public void onSuccess(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Same argument order as the profile update without a new avatar.
        owner.updateUser(urls.get(0),
                info.getName(),
                info.getGender(),
                info.getCity(),
                info.getCity_id(),
                info.getCountry_id(),
                info.getProvince_id(),
                info.getBirthday(),
                info.getMessage());
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}

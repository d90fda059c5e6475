/*
 * Keeps the signed-in user as Gson JSON under person_info in the person_table store, with a static
 * copy as a cache. getUser reads the store only while the cache is empty, so after saveUser or a
 * first load it returns the cached object. clearUser wipes the whole store and the cache.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvozo.zhi.beauty.model.UserModel;

/**
 * 账号信息管理
 */
public class UserManager {

    private static UserModel currentUser;

    public static void saveUser(UserModel model) {
        Gson gson = new Gson();
        String profileJson = gson.toJson(model);
        PreferenceStore.putString("person_table", "person_info", profileJson);
        currentUser = model;
    }

    public static void clearUser() {
        PreferenceStore.clear("person_table");
        currentUser = null;
    }

    public static boolean hasUser() {
        return UserManager.getUser() != null;
    }

    public static UserModel getUser() {
        UserModel model;
        if (currentUser == null) {
            Gson e = new Gson();
            String profileJson = PreferenceStore.getString("person_table", "person_info", "");
            if (!TextUtils.isEmpty(profileJson)) {
                model = e.fromJson(profileJson, UserModel.class);
            } else {
                // Nothing stored means no user; hasUser and getUserId rely on this null, and
                // getUserId then returns 0.
                return null;
            }
            currentUser = model;
        } else {
            model = currentUser;
        }

        return model;
    }

    public static long getUserId() {
        UserModel model = UserManager.getUser();
        return model != null ? model.user_id : 0L;
    }
}

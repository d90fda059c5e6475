package unnamed;

import com.renvozo.zhi.beauty.model.UserModel;

/**
 * Maps a user model to the instance that should be kept, for example a shared cached one.
 */
public interface UserModelMapper {

    UserModel map(UserModel user);
}

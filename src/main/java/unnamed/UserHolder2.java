package unnamed;

import com.renvozo.account.bean.User;

/**
 * 一个User的Holder
 * 
 * */
public class UserHolder2 {

	private User user;

	/**
	 * Holds one User reference, which may be null, with no setter.
	 */
	public UserHolder2(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}
}

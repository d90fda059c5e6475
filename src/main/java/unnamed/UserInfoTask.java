/*
 * Task of type 2004 with flags withFollowers, withCache (default true) and forceRefresh.
 */
package unnamed;

public class UserInfoTask extends SnsTask {
	public boolean withFollowers = false;

	public boolean withCache = true;

	public boolean forceRefresh = false;

	@Override
	public int getType() {
		return 2004;
	}
}

/*
 * Task of type 2005 naming a uid, with a refresh flag defaulting false.
 */
package unnamed;

public class FollowCheckTask extends SnsTask {
	public String uid;

	public boolean refresh = false;

	@Override
	public int getType() {
		return 2005;
	}
}

/*
 * Task of type 2003 naming a uid, with a refresh flag.
 */
package unnamed;

public class FriendListTask extends SnsTask {
	public String uid;

	public boolean refresh = false;

	@Override
	public int getType() {
		return 2003;
	}
}

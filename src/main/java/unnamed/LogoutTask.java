/*
 * Task of type 2002 with a clearLocal flag, false by default.
 */
package unnamed;

public class LogoutTask extends SnsTask {
	public boolean clearLocal = false;

	@Override
	public int getType() {
		return 2002;
	}

}

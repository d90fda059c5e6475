/*
 * Base task with a message and an enabled flag; showProgress starts false.
 */
package unnamed;

public class BaseSnsTask extends SnsTask {
	public String message;

	public boolean enabled = true;

	public BaseSnsTask() {
		showProgress = false;
	}

	@Override
	public int getType() {
		return 0;
	}
}

/*
 * Task of type 2006 naming a statusId, with a refresh flag.
 */
package unnamed;

public class StatusTask extends SnsTask {
	public String statusId;

	public boolean refresh = false;

	@Override
	public int getType() {
		return 2006;
	}
}

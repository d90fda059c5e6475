package unnamed;

import java.util.ArrayList;

/**
 * Task type 2001 marks a text and picture share.
 */
public class ShareTask extends SnsTask {
	public String text;

	public String picPath;

	/**
	 * The location sent with the post; both must be set for either to be sent.
	 */
	public String latitude;

	public String longitude;

	/**
	 * Uploads add to this list, and the final post joins it.
	 */
	public ArrayList<String> pictureIds;

	public boolean sync = false;

	@Override
	public int getType() {
		return 2001;
	}
}

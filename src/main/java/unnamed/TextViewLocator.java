/*
 * Maps a list position to the text view showing that row's follower count.
 */
package unnamed;

import android.widget.TextView;

public interface TextViewLocator {

    TextView findFollowerView(int position);
}

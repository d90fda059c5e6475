/*
 * Process-wide singleton that counts selected image URIs. canAddMore reports whether fewer than
 * nine are held, so it is true for 0 through 8 and false from 9.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

public class SelectedImageStore {
  private ArrayList<Uri> selectedPaths = new ArrayList<>(9);

  private static SelectedImageStore instance = new SelectedImageStore();

  public static SelectedImageStore getInstance() {
    return instance;
  }

  public int size() {
    return selectedPaths.size();
  }

  public boolean canAddMore() {
    return size() < 9;
  }
}

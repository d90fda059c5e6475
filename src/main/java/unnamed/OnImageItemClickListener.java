/*
 * Host callback for a tapped grid item, with its position and bucket path.
 */
package unnamed;

public interface OnImageItemClickListener {
    void onImageItemClick(Object obj, int position, String path);
}

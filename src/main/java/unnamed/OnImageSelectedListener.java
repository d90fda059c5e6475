/*
 * Callback taking a file path, thumbnail path, duration text and integer duration.
 */
package unnamed;

public interface OnImageSelectedListener {
    void onImageSelected(String filepath, String strThumbPath, String strVideoDur, int nVideoDur);
}

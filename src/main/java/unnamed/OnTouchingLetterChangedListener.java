package unnamed;

/**
 * Told by SideBar which index letter is touched.
 */
public interface OnTouchingLetterChangedListener {

    void onTouchingLetterChanged(String letter);
}

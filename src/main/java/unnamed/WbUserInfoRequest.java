/*
 * Holds a Wb user-info request under type code 1006; showDialog starts true and useCache false.
 */
package unnamed;

public class WbUserInfoRequest extends ShareContent {
    public boolean showDialog = true;
    public boolean useCache = false;

    @Override
    public int getType() {
        return 1006;
    }
}

/*
 * Share content for an app request dialog; it reports type code 6003 to the result callbacks.
 */
package unnamed;

public class RequestShareContent extends ShareContent {
    public String message;
    public String to;
    public String title;
    public String data;

    @Override
    public int getType() {
        return 6003;
    }
}

/*
 * Holds a VIP-info request under type code 1010; autoRetry starts true.
 */
package unnamed;

public class VipInfoRequest extends ShareContent {
    public boolean autoRetry = true;

    @Override
    public int getType() {
        return 1010;
    }
}

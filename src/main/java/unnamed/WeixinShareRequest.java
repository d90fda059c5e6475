/*
 * Weixin request variant whose getType reports 3008.
 */
package unnamed;

public class WeixinShareRequest extends BaseWeixinRequest {

	@Override
	public int getType() {
		return 3008;
	}
}

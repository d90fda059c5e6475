/*
 * Weixin authorization request, reported to the platform as type 3005.
 */
package unnamed;

public class WeixinAuthRequest extends BaseWeixinRequest{

	public WeixinAuthRequest() {
		super();
	}

	@Override
	public int getType() {

    return 3005;
	}

}

/*
 * Builds the two Weixin OAuth HTTP requests: one exchanges an authorization code for an access
 * token, the other fetches user info with that token and openid. Both go to WeiboHttpClient, and
 * the caller's listener receives the reply.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *   微信Api助手
 * </pre>
 */
public class WeixinApiHelper {

    /**
     * The token exchange always runs through executeSync; no request setting changes that.
     */
    public static void requestAccessToken(String appId,String appSecure,String weixinCode,RequestListener listener){
        Map<String,Object> objectMap = new HashMap<>();
        objectMap.put("appid",appId);
        objectMap.put("secret",appSecure);
        objectMap.put("code",weixinCode);
        objectMap.put("grant_type","authorization_code");

        WeiboRequest weiboRequest = new WeiboRequest("https://api.weixin.qq.com/sns/oauth2/access_token",objectMap);
        WeiboHttpClient.getInstance().executeSync(listener,weiboRequest);
    }

    /**
     * config must not be null, since its useAsyncRequest flag is read to choose the executor.
     */
    public static void requestUserInfo(String accesstoken,String openid,WeixinAppRequest config,RequestListener listener){
        Map<String,Object> objectMap = new HashMap<>();
        objectMap.put("access_token",accesstoken);
        objectMap.put("openid",openid);

        WeiboRequest weiboRequest = new WeiboRequest("https://api.weixin.qq.com/sns/userinfo",objectMap);

        // useAsyncRequest picks executeAsync, otherwise executeSync, the default.
        if(config.useAsyncRequest){
            WeiboHttpClient.getInstance().executeAsync(listener,weiboRequest);
        }else{
            WeiboHttpClient.getInstance().executeSync(listener,weiboRequest);
        }
    }
}

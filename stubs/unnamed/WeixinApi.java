// Stand-in for the WeChat SDK's API handle (IWXAPI): registers the app, sends requests and
// responses to the WeChat app, and reports the installed app's API level.
package unnamed;

public interface WeixinApi {

    boolean registerApp(String appId);

    boolean sendRequest(SendMessageRequest request);

    boolean sendRequest(SendAuthRequest request);

    boolean sendResponse(ShareMediaRequest response);

    int getApiLevel();
}

// Stand-in for the QQ SDK's error object (UiError), which the app's Tencent listeners receive in
// onError: the SDK's error code and message.
package unnamed;

public class ErrorInfo {
    public int code;
    public String message;
}

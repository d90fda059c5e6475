// Stand-in for the WeChat SDK's sign-in request (SendAuth.Req): the asked scope and a state value.
package unnamed;

public class SendAuthRequest {
    public String scope;
    public String state;
}

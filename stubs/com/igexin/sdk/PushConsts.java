// Stand-in for the GeTui push SDK's broadcast constants: the SDK hands its app's receiver an intent whose
// "action" extra says what it carries (a pushed message's payload, or the client id the push service gave).
package com.igexin.sdk;

public class PushConsts {
    public static final String CMD_ACTION = "action";
    public static final int GET_MSG_DATA = 10001;
    public static final int GET_CLIENTID = 10002;
}

// Stand-in for the in-house secret decoder that BaseAccountApi calls on its hidden client id and
// client secret. It decodes nothing: it returns what it is given. The local account server accepts
// any client id.
package com.renvozo.secret;

public class MtSecret {

    public static String a(String value, boolean flag) {
        return value;
    }
}

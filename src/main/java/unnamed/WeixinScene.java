/*
 * Two share scenes, each with a prefix made of its value plus an underscore. applyPrefix tags a
 * string with that prefix, and isTimeLine checks for the WXLINE tag, so "line_42" gives true and
 * "friend_42" gives false.
 */
package unnamed;

import android.text.TextUtils;

public enum WeixinScene {
    WXLINE("line"),WXFRIEND("friend");

    String value;
    String prefix;

    WeixinScene(String value){
        this.value = value;
        this.prefix = value+"_";
    }

    public  String applyPrefix(String scene){
        return prefix+scene;
    }


    /**
     * 判断场景标识是否以 WXLINE 的前缀开头
     */
    protected static boolean isTimeLine(String scene){
        if (!TextUtils.isEmpty(scene)) {
            Logger.debug("isTimeLineScene:"+scene+" "+scene.startsWith(WXLINE.prefix));
            return scene.startsWith(WXLINE.prefix);
        }
        return false;
    }

}

/*
 * Maps an authentication type code to a label and reports it as a login or registration event
 * under a fixed event key.
 */
package unnamed;

import android.text.TextUtils;

public final class LoginTypeReporter implements IntCallback {
    @Override
    public void onAuthResult(int type) {
        String xType = "";
        switch (type) {
            case 1:
                xType = "X";
                break;
            case 3:
                xType = "注册";
                break;
            case 4:
                xType = "微信";
                break;
            case 5:
                xType = "Facebook";
                break;
            case 6:
                xType = "微博";
                break;
            case 2:
                xType = "登录";
                break;
        }
        // Codes outside 1 to 6 keep the empty label, so nothing is reported for them.
        if (!TextUtils.isEmpty(xType)) {
            ReportUtil.report("logregcpm_act", "登录注册行为", xType);
        }
    }
}

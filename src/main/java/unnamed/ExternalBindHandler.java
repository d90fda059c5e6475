/*
 * Handler that, on any message, opens the external phone-binding screen marked as coming from
 * external login. It forwards a suggestion bean from the message data when one is present.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.renvozo.account.activity.ExternalBindPhoneActivity;
import com.renvozo.account.activity.LoginBaseActivity;
import com.renvozo.account.bean.SuggestionBean;

public class ExternalBindHandler extends Handler {
    LoginBaseActivity activity;

    public ExternalBindHandler(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = new Intent(activity, ExternalBindPhoneActivity.class);
        intent.putExtra("EXTRA_FROM_PERFECT_INFO", "from_external_login");
        Bundle datas = msg.getData();
        SuggestionBean sb = null;
        // A missing bundle and a missing EXTRA_SUGGESTION entry both leave sb null; the intent
        // then goes out without EXTRA_SUGGESTION_BEAN. The value read under EXTRA_SUGGESTION is
        // sent on under EXTRA_SUGGESTION_BEAN.
        if (null != datas) {
            sb = (SuggestionBean) datas.getSerializable("EXTRA_SUGGESTION");
        }
        if (null != sb) {
            intent.putExtra("EXTRA_SUGGESTION_BEAN", sb);
        }
        activity.startActivity(intent);
    }
}

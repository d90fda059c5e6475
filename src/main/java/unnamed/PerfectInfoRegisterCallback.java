/*
 * Handles the registration-check response for the profile screen. Errors and failures are shown as
 * toasts. When the server allows registration, the nickname currently typed in the activity's
 * nickname field is copied into its user info.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.text.TextUtils;
import android.widget.Toast;

import com.renvozo.account.activity.PerfectInformationActivity;
import com.renvozo.account.bean.ErrorBean;
import com.renvozo.account.bean.ResultBean;

public class PerfectInfoRegisterCallback extends BaseApiCallback<ResultBean> {
    final PerfectInformationActivity activity;
    
    public PerfectInfoRegisterCallback(PerfectInformationActivity activity,
            FragmentManager progressHost) {
        super(progressHost);
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(ErrorBean errorBean) {
        super.onErrorResponse(errorBean);
        
        // Empty error text is skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(errorBean.getError())) {
            Toast.makeText(activity, errorBean.getError(),
                    Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public void onSuccess(int statusCode, ResultBean resp) {
        super.onSuccess(statusCode, resp);
        // A null response, or one that does not allow registration, leaves the user info unchanged
        // and shows nothing.
        if (resp != null && resp.isAllowed_register()) {
            // The nickname is read when the response arrives, so edits made while the request was
            // in flight are included.
            PerfectInformationActivity.getUserInfo(activity).setName(PerfectInformationActivity
                    .getNicknameEdit(activity).getText().toString());
        }
    }
    
    @Override
    public void onFailure(ApiError error) {
        super.onFailure(error);
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

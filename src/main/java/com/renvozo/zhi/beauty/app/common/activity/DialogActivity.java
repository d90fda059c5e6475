package com.renvozo.zhi.beauty.app.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.zhi.beauty.model.PushModel;

import unnamed.DebugConfig;
import unnamed.DialogCloseClickListener;
import unnamed.DialogDismissListener;
import unnamed.PushDialogClickListener;

/**
 * A see-through activity that shows a push message as a dialog (type 1): its title and text, a
 * button that opens the message's uri and one that closes it. It finishes when the dialog goes.
 */
public class DialogActivity extends Activity {

    private static final boolean DEBUG = DebugConfig.debug;

    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_PUSH_DATA = "extra_push_data";

    public static void start(Activity activity, int type, PushModel.Data pushData) {
        activity.startActivity(new Intent(activity, DialogActivity.class)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_PUSH_DATA, pushData));
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushModel.Data pushData = getIntent().getParcelableExtra(EXTRA_PUSH_DATA);
        if (getIntent().getIntExtra(EXTRA_TYPE, 0) != 1 || pushData == null) {
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(pushData.t)
                .setMessage(pushData.c)
                .setNegativeButton(R.string.cancel, new DialogCloseClickListener(this));
        if (!TextUtils.isEmpty(pushData.ot)) {
            builder.setPositiveButton(R.string.view_details, new PushDialogClickListener(this, pushData));
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }
}

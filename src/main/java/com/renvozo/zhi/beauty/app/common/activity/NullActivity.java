package com.renvozo.zhi.beauty.app.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.model.DraftModel;
import com.renvozo.zhi.beauty.model.PushModel;
import com.renvozo.zhi.beauty.model.ShareInfoModel;

import java.util.List;

import unnamed.DebugConfig;
import unnamed.LogUtil;

/**
 * The deep-link router. It has no window: code that holds an Activity routes an {@code mtbeauty://}
 * uri with {@link #handleUri}; code without one starts this activity, which routes what it was
 * started with and finishes at once. Started with type 1 it carries a push message, which it
 * shows through {@link DialogActivity}.
 */
public class NullActivity extends Activity {

    private static final boolean DEBUG = DebugConfig.debug;
    private static final String TAG = "NullActivity";

    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_PUSH_DATA = "extra_push_data";

    /**
     * Opens the screen an {@code mtbeauty://<host>?id=<id>} uri names. Only {@code media}, the video
     * detail screen, has a screen in this app; other uris are not routed.
     */
    public static void handleUri(Activity activity, Uri uri) {
        if (uri == null || !"mtbeauty".equals(uri.getScheme())) {
            if (DEBUG) {
                LogUtil.debug(TAG, "not routed: " + uri);
            }
            return;
        }
        String id = uri.getQueryParameter("id");
        if ("media".equals(uri.getHost()) && !TextUtils.isEmpty(id)) {
            VideoDetailActivity.openVideo(activity, Long.parseLong(id), false);
        } else if (DEBUG) {
            LogUtil.debug(TAG, "not routed: " + uri);
        }
    }

    /**
     * Routes a uri from code that holds no Activity.
     */
    public static void launchUri(Uri uri) {
        Context context = Beautyme.getInstance();
        context.startActivity(new Intent(context, NullActivity.class)
                .setData(uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shows a push message over whatever screen is in front; type 1 is the push dialog.
     */
    public static void launchPush(int type, PushModel.Data pushData) {
        Context context = Beautyme.getInstance();
        context.startActivity(new Intent(context, NullActivity.class)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_PUSH_DATA, pushData)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Would share a just published video to the draft's share target (type 2). Sharing goes through
     * ShareDialogHelper and the share SDKs, which are not part of this build, so nothing is shared.
     */
    public static void launchShare(int type, List<ShareInfoModel> shareInfos, DraftModel draft) {
        if (DEBUG) {
            LogUtil.debug(TAG, "launchShare(" + type + "): not shared, target=" + draft.getShareTarget());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        if (type == 1) {
            PushModel.Data pushData = intent.getParcelableExtra(EXTRA_PUSH_DATA);
            if (pushData != null) {
                DialogActivity.start(this, type, pushData);
            }
        } else if (intent.getData() != null) {
            handleUri(this, intent.getData());
        }
        finish();
    }
}

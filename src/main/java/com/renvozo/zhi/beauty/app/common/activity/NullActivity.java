package com.renvozo.zhi.beauty.app.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.model.DraftModel;
import com.renvozo.zhi.beauty.model.PushModel;
import com.renvozo.zhi.beauty.model.ShareInfoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DebugConfig;
import unnamed.DownloadManager;
import unnamed.LogUtil;
import unnamed.PlatformActionListener;
import unnamed.ShareDialogHelper;
import unnamed.SharePlatform;
import unnamed.ShareResult;

/**
 * The deep-link router. It shows nothing: code that holds an Activity routes an {@code mtbeauty://}
 * uri with {@link #handleUri}; code without one starts this activity, which routes what it was
 * started with and finishes at once. Started with type 1 it carries a push message, which it
 * shows through {@link DialogActivity}; with type 2 a published video, which it shares. A WeChat
 * share waits for its thumbnail on this activity, which finishes once WeChat has answered.
 */
public class NullActivity extends Activity {

    private static final boolean DEBUG = DebugConfig.debug;
    private static final String TAG = "NullActivity";

    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_PUSH_DATA = "extra_push_data";
    private static final String EXTRA_SHARE_INFOS = "extra_share_infos";
    private static final String EXTRA_SHARE_TARGET = "extra_share_target";
    private static final String EXTRA_VIDEO_PATH = "extra_video_path";

    private final PlatformActionListener weixinListener = new PlatformActionListener() {
        @Override
        public void onStatus(SharePlatform platform, int action, ShareResult result, Object... args) {
            if (result.getCode() == 0) {
                Toast.makeText(NullActivity.this, R.string.toast_logged, Toast.LENGTH_SHORT).show();
            }
            if (result.getCode() != -1001) { // -1001: being sent
                finish();
            }
        }
    };

    /**
     * Opens the screen a uri names. A web link opens the web page screen, unless it names an installer (a path
     * ending in ".apk", as an update notice does), which is downloaded and then offered for install. An
     * {@code mtbeauty://<host>?...} uri opens: {@code media?id=} the video detail screen, {@code tag?id=[&name=]}
     * the tag's page, {@code webview?url=[&media_id=&user_id=]} the web feed screen. Other uris are not routed.
     */
    public static void handleUri(Activity activity, Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            String path = uri.getPath();
            if (path != null && path.toLowerCase().endsWith(".apk")) {
                DownloadManager.getInstance().downloadWithCallback(uri.toString(),
                        new File(uri.getLastPathSegment()).getName(),
                        activity.getString(R.string.app_name), null);
            } else {
                WebViewActivity.start(activity, uri.toString());
            }
            return;
        }
        if (!"mtbeauty".equals(scheme)) {
            if (DEBUG) {
                LogUtil.debug(TAG, "not routed: " + uri);
            }
            return;
        }
        String id = uri.getQueryParameter("id");
        String url = uri.getQueryParameter("url");
        if ("media".equals(uri.getHost()) && !TextUtils.isEmpty(id)) {
            VideoDetailActivity.openVideo(activity, Long.parseLong(id), false);
        } else if ("tag".equals(uri.getHost()) && !TextUtils.isEmpty(id)) {
            TagActivity.openTag(activity, uri.getQueryParameter("name"), Long.parseLong(id));
        } else if ("webview".equals(uri.getHost()) && !TextUtils.isEmpty(url)) {
            FeedWebViewActivity.start(activity, url, parseId(uri.getQueryParameter("media_id")),
                    parseId(uri.getQueryParameter("user_id")));
        } else if (DEBUG) {
            LogUtil.debug(TAG, "not routed: " + uri);
        }
    }

    private static long parseId(String id) {
        return TextUtils.isEmpty(id) ? 0L : Long.parseLong(id);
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
     * Shares a just published video to the draft's share target (type 2), with the server's share info.
     */
    public static void launchShare(int type, List<ShareInfoModel> shareInfos, DraftModel draft) {
        Context context = Beautyme.getInstance();
        context.startActivity(new Intent(context, NullActivity.class)
                .putExtra(EXTRA_TYPE, type)
                .putParcelableArrayListExtra(EXTRA_SHARE_INFOS,
                        shareInfos == null ? null : new ArrayList<ShareInfoModel>(shareInfos))
                .putExtra(EXTRA_SHARE_TARGET, (int) draft.getShareTarget())
                .putExtra(EXTRA_VIDEO_PATH, draft.videoEntity == null ? null : draft.videoEntity.getPath())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The target is a share type of {@link ShareInfoModel}; its share info, or else the common one, is what the
     * platform gets. Meipai takes the local video. Returns whether the share goes on after it returns (WeChat's).
     */
    private boolean share(int target, List<ShareInfoModel> shareInfos, String videoPath) {
        ShareInfoModel info = shareInfos == null ? null : ShareDialogHelper.findShareInfo(shareInfos, target);
        if (target == ShareInfoModel.TYPE_MEIPAI) {
            ShareDialogHelper.shareToMeipai(this, videoPath);
        } else if (info == null) {
            if (DEBUG) {
                LogUtil.debug(TAG, "no share info for target " + target);
            }
        } else if (target == ShareInfoModel.TYPE_WEIBO) {
            ShareDialogHelper.shareToWeibo(this, info.share_url, info.share_text, info.share_image, null);
        } else if (target == ShareInfoModel.TYPE_WECHAT_FRIEND || target == ShareInfoModel.TYPE_WECHAT_MOMENTS) {
            return ShareDialogHelper.shareToWeixin(this, info.share_url, info.share_text, info.share_image,
                    target == ShareInfoModel.TYPE_WECHAT_MOMENTS, weixinListener);
        } else if (target == ShareInfoModel.TYPE_QQ || target == ShareInfoModel.TYPE_QZONE) {
            ShareDialogHelper.shareToQq(this, info.share_url, info.share_text, info.share_image, null);
        } else if (target == ShareInfoModel.TYPE_FACEBOOK) {
            ShareDialogHelper.shareToFacebook(this, info.share_image, info.share_text, info.share_url, null);
        } else if (target == ShareInfoModel.TYPE_INSTAGRAM) {
            ShareDialogHelper.shareToInstagram(this, info.share_url, info.share_image);
        } else if (DEBUG) {
            LogUtil.debug(TAG, "not shared, target=" + target);
        }
        return false;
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
        } else if (type == 2) {
            List<ShareInfoModel> shareInfos = intent.getParcelableArrayListExtra(EXTRA_SHARE_INFOS);
            if (share(intent.getIntExtra(EXTRA_SHARE_TARGET, 0), shareInfos, intent.getStringExtra(EXTRA_VIDEO_PATH))) {
                return;
            }
        } else if (intent.getData() != null) {
            handleUri(this, intent.getData());
        }
        finish();
    }
}

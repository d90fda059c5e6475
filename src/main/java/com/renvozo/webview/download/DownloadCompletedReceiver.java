/*
 * Handles the DownloadManager completion broadcast: for an id found in
 * DownloadHelper.pendingDownloads, it removes that id from both shared maps and uses the stored
 * path either to start APK installation or to log where the file was saved. Ids not found in
 * pendingDownloads are ignored.
 */
package com.renvozo.webview.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ApkUtils;
import unnamed.DownloadHelper;
import unnamed.WebViewR;
import unnamed.WebViewUtils;

/**
 * 监听系统下载完成事件
 */
public class DownloadCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // The extra falls back to -1 when it is missing; such an id is acted on only if that
            // key is present in pendingDownloads.
            long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (DownloadHelper.pendingDownloads != null && DownloadHelper.pendingDownloads.containsKey(completeDownLoadId)) {
                DownloadHelper.pendingDownloads.remove(completeDownLoadId);
                if (DownloadHelper.downloadPaths != null) {
                    String completePath = DownloadHelper.downloadPaths.get(completeDownLoadId);
                    DownloadHelper.downloadPaths.remove(completeDownLoadId);
                    if (completePath != null) {
                        // The match ignores case and has no dot, so "a.APK" and any path ending in
                        // "apk" both count as installable.
                        if (completePath.toLowerCase().endsWith("apk")) {
                            /**支持apk文件类型弹出安装器*/
                            ApkUtils.install(completePath);
                        } else {
                            WebViewUtils.log(context.getString(WebViewR.string.meitu_webview_pic_save_at) + " " + completePath);
                        }
                    }
                }
            }
        }
    }
}

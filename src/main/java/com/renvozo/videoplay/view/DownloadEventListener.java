/*
 * Relays proxy callbacks to the player view. A stop event is handed to the view's handler as
 * message 1. A "video_downloaded" event moves the cached video file from the cache directory into
 * the download directory, keeping its name from ProxyServer.md5 of the view's data source.
 */
package com.renvozo.videoplay.view;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import unnamed.ProxyCallback;
import unnamed.ProxyServer;
import unnamed.StoragePaths3;

class DownloadEventListener implements ProxyCallback {

    final IJKPlayViewPlayEnd owner;

    DownloadEventListener(IJKPlayViewPlayEnd playerView) {
        this.owner = playerView;
    }

    public void onStop() {
        // Stop is not handled here; it runs wherever the owner's handler processes message 1.
        this.owner.handler.sendEmptyMessage(1);
    }

    // Once the download completes, moves the cached file into the download folder
    public void onData(String data) {
        // The constant comes first, so a null payload is ignored instead of throwing.
        if ("video_downloaded".equals(data)) {
            String savePath = StoragePaths3.getDownloadDir(this.owner.getContext());
            if (!TextUtils.isEmpty(savePath)) {
                File saveFolder = new File(savePath);
                File savedFile;
                if ((savedFile = new File(saveFolder, ProxyServer.md5(this.owner.dataSource))) != null && savedFile.getParentFile() != null && !savedFile.getParentFile().exists()) {
                    boolean mkdirs = savedFile.getParentFile().mkdirs();
                    if (!mkdirs) {
                        Log.d("IJK:", "save Foler not exits, reMkDirs = " + mkdirs);
                    }
                }

                // The source uses the same name as the target, so the file keeps its name when
                // moved.
                File src = new File(StoragePaths3.getCacheDir(this.owner.getContext()), ProxyServer.md5(this.owner.dataSource));
                if (!src.exists()) {
                    Log.w("IJK", "cached video file not exits, skip move to save Foler");
                    return;
                }

                // renameTo reports failure by returning false rather than throwing, and the cached
                // file then stays where it was.
                if (src.renameTo(savedFile)) {
                    Log.d("IJK", "Set file write complete success !");
                } else {
                    Log.w("IJK", "remove video file to save Foler failed!");
                }
            }
        }
    }
}

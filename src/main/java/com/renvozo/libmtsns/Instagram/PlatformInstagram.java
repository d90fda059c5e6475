/*
 * Sends a local image or video file to the Instagram app with an ACTION_SEND intent limited to
 * that package, and reports outcomes to the caller's listener through notifyResult. share picks
 * the path by the runtime type of the content: ImageShareParams go to shareImage and
 * MultiFieldShareParams go to shareVideo. Each path checks for an empty path first, then the
 * install check, then whether the file exists, and sends result -1001 before it launches the
 * intent. On the other branch of the install check, a tip is either shown as a toast or delivered
 * as a -1006 result, depending on the enabled flag. Login, release, activity results and
 * cancellation do nothing.
 */
package com.renvozo.libmtsns.Instagram;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

import unnamed.ImageShareParams;
import unnamed.MultiFieldShareParams;
import unnamed.ShareStrings;
import unnamed.SharePlatform;
import unnamed.LoginListener;
import unnamed.ShareContent;
import unnamed.ShareResult;
import unnamed.PackageUtils;

public class PlatformInstagram extends SharePlatform {

    public PlatformInstagram(Activity mContext) {
        super(mContext);
    }

    @Override
    public boolean isAvailable() {
        // Reports availability unconditionally, because the install check runs for each share
        // instead.
        return true;
    }

    @Override
    protected void login(LoginListener event) {

    }

    @Override
    protected void share(ShareContent params) {
        // Returns silently, with no listener callback, when the context is not valid.
        if (!isContextValid()) return;

        // Content of any other type matches neither check and gets no callback at all.
        if (params instanceof ImageShareParams) {
            shareImage((ImageShareParams) params);
        } else if (params instanceof MultiFieldShareParams) {
            shareVideo((MultiFieldShareParams) params);
        }
    }

    private void shareImage(ImageShareParams imageParamsParcelable){

        // An empty image path is reported as code -1004 through ShareResult.fromCode, before the
        // install or file checks run.
        if (TextUtils.isEmpty(imageParamsParcelable.imagePath)) {
            notifyResult(imageParamsParcelable.getType(), ShareResult.fromCode(getContext(), -1004), imageParamsParcelable.listener);
            return;
        }

        // 判断是否安装 Instagram
        if (PackageUtils.checkInstall(getContext(), "com.instagram.android") != 0) {
            File file = new File(imageParamsParcelable.imagePath);
            if (file.exists()) {
                // 通知用户分享开始
                notifyResult(imageParamsParcelable.getType(), new ShareResult(-1001, ""), imageParamsParcelable.listener);

                // Instagram 分享相册
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    // Setting the package makes the intent resolve only to Instagram rather than
                    // to any app that accepts images.
                    shareIntent.setPackage("com.instagram.android");

                    Uri uri = Uri.fromFile(file);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    if (!TextUtils.isEmpty(imageParamsParcelable.text)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, imageParamsParcelable.text);
                    }
                    // An exception here is only printed, so no failure result follows the -1001
                    // already sent.
                    getContext().startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                notifyResult(imageParamsParcelable.getType(), ShareResult.fromCode(getContext(), -1004), imageParamsParcelable.listener);
            }
        } else {
            // 判断用户是否设置了 没有安装应用时的提示
            if (TextUtils.isEmpty(imageParamsParcelable.uninstalledTip)) {
                // The default tip is written back into the caller's params object, so that
                // instance keeps it afterwards.
                imageParamsParcelable.uninstalledTip =  getContext().getString(ShareStrings.share_uninstalled_instagram);
            }
            // 根据用户设置显示提示信息方式
            if (imageParamsParcelable.enabled) {
                Toast.makeText(getContext(), imageParamsParcelable.uninstalledTip, Toast.LENGTH_SHORT).show();
            } else {
                notifyResult(imageParamsParcelable.getType(), new ShareResult(-1006, imageParamsParcelable.uninstalledTip), imageParamsParcelable.listener);
            }
        }
    }

    private void shareVideo(MultiFieldShareParams videoParamsParcelable) {

        // The url field is treated as a local file path, and an empty value is reported as -1004.
        if (TextUtils.isEmpty(videoParamsParcelable.url)) {
            notifyResult(videoParamsParcelable.getType(), ShareResult.fromCode(getContext(), -1004), videoParamsParcelable.listener);
            return;
        }

        // 判断是否安装 Instagram
        if (PackageUtils.checkInstall(getContext(), "com.instagram.android") != 1) {
            // 判断用户是否设置了 没有安装应用时的提示
            if (TextUtils.isEmpty(videoParamsParcelable.title)) {
                // Like the image path, the default tip overwrites title on the caller's object.
                videoParamsParcelable.title = getContext().getString(ShareStrings.share_uninstalled_instagram);
            }
            // 根据用户设置显示提示信息方式
            if (videoParamsParcelable.enabled) {
                Toast.makeText(getContext(), videoParamsParcelable.title, Toast.LENGTH_SHORT).show();
            } else {
                notifyResult(videoParamsParcelable.getType(), new ShareResult(-1006, videoParamsParcelable.title), videoParamsParcelable.listener);
            }
        } else {
            File file = new File(videoParamsParcelable.url);
            if (file.exists()) {
                // 通知用户分享开始
                notifyResult(videoParamsParcelable.getType(), new ShareResult(-1001, ""), videoParamsParcelable.listener);

                // Instagram 分享视频
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.setPackage("com.instagram.android");

                    Uri uri = Uri.fromFile(file);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // For video, message rather than title becomes EXTRA_TEXT.
                    if (!TextUtils.isEmpty(videoParamsParcelable.message)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, videoParamsParcelable.message);
                    }
                    getContext().startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                notifyResult(videoParamsParcelable.getType(), ShareResult.fromCode(getContext(), -1004), videoParamsParcelable.listener);
            }
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void cancelAction(int requestCode) {
    }

    @Override
    protected ShareResult getSinaError(int requestCode) {
        // No request code is mapped to an error here, so callers always receive null.
        return null;
    }
}

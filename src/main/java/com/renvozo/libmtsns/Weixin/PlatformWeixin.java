/*
 * Sends share, follow and authorization requests to the Weixin app through a WeixinApi and reports
 * outcomes to listeners through notifyResult. share picks a handler by the request's concrete
 * class and stores that request's type in requestCode. Most handlers follow the same order:
 * validate the input, build and register a WeixinApi, check that the app is installed at a high
 * enough API level, build a WXMediaMessage, publish a pending -1001 result, and only then send.
 * attach registers a WeixinResponseReceiver for a fixed broadcast action, and release unregisters
 * it, so the two calls must be paired. Static pass-throughs at the end expose requestCode,
 * fetchAccessToken, queryUserInfo and the notify methods to other classes that hold an instance.
 */
package com.renvozo.libmtsns.Weixin;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXEmojiObject;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.File;

import unnamed.WeixinUserInfoCallback;
import unnamed.WeixinAccessTokenCallback;
import unnamed.WeixinShareRequest;
import unnamed.WeixinAuthRequest;
import unnamed.WeixinMusicRequest;
import unnamed.BaseWeixinRequest;
import unnamed.WeixinWebpageRequest;
import unnamed.WeixinVideoRequest;
import unnamed.WeixinTextRequest;
import unnamed.WeixinEmojiRequest;
import unnamed.WeixinImageRequest;
import unnamed.WeixinAppRequest;
import unnamed.WeixinScene;
import unnamed.WeixinResponseReceiver;
import unnamed.StringResourceIds;
import unnamed.WeixinApiHelper;
import unnamed.WeixinPrefs;
import unnamed.WeixinUserInfo;
import unnamed.PlatformHandlerManager;
import unnamed.SharePlatform;
import unnamed.LoginListener;
import unnamed.PlatformActionListener;
import unnamed.ShareContent;
import unnamed.ShareResult;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PackageUtils2;
import unnamed.DialogHelper;
import unnamed.ShareMediaRequest;
import unnamed.SendAuthRequest;
import unnamed.SendMessageRequest;
import unnamed.WeixinApi;
import unnamed.WeixinApiFactory;

/**
 * Weixin implementation of SharePlatform. Several handlers cast getPlatformConfig() to
 * PlatformWeixinConfig, so the configured platform config must be of that type or a
 * ClassCastException follows.
 */
public class PlatformWeixin extends SharePlatform {
    /**
     * Type of the last request dispatched by share. It is overwritten on every dispatch and is
     * read only through getRequestCode, so two requests in flight share one value.
     */
    private int requestCode;
    /**
     * Created lazily in attach and reused across re-attachments until release clears it.
     */
    private WeixinResponseReceiver receiver;


    public PlatformWeixin(Activity activity) {
        super(activity);
    }

    /**
     * Dispatches on the request's runtime class and does nothing for any other ShareContent,
     * including one that matches none of the branches. The order of the instanceof checks matters
     * only if one request class extends another, because the first match wins.
     */
    @Override
    protected void share(ShareContent content) {
        if (!isContextValid()) {
            return;
        }
        // The pairing is exactly as written: WeixinTextRequest goes to shareImage,
        // WeixinWebpageRequest to shareEmoji, WeixinImageRequest to shareWebpage, and so on. Read
        // the target method, not the class name, when changing a branch.
        if (content instanceof WeixinTextRequest) {
            WeixinTextRequest request = (WeixinTextRequest)content;
            requestCode = request.getType();
            shareImage(request);
        } else if (content instanceof WeixinWebpageRequest) {
            WeixinWebpageRequest request = (WeixinWebpageRequest)content;
            requestCode = request.getType();
            shareEmoji(request);
        } else if (content instanceof WeixinImageRequest) {
            WeixinImageRequest request = (WeixinImageRequest)content;
            requestCode = request.getType();
            shareWebpage(request);
        } else if (content instanceof WeixinVideoRequest) {
            WeixinVideoRequest request = (WeixinVideoRequest)content;
            requestCode = request.getType();
            followAccount(request);
        } else if (content instanceof WeixinAuthRequest) {
            WeixinAuthRequest request = (WeixinAuthRequest)content;
            requestCode = request.getType();
            handleAuthorize(request);
        } else if (content instanceof WeixinAppRequest) {
            WeixinAppRequest request = (WeixinAppRequest)content;
            requestCode = request.getType();
            shareUserInfo(request);
        }  else if (content instanceof WeixinMusicRequest) {
            WeixinMusicRequest request = (WeixinMusicRequest)content;
            requestCode = request.getType();
            shareAppFile(request);
        } else if (content instanceof WeixinShareRequest) {
            WeixinShareRequest request = (WeixinShareRequest)content;
            requestCode = request.getType();
            handleAuthorizeRetry(request);
        } else if (content instanceof WeixinEmojiRequest) {
            WeixinEmojiRequest request = (WeixinEmojiRequest)content;
            requestCode = request.getType();
            shareImageUrl(request);
        }
    }

    /**
     * Delivers user info in up to two steps. First, an optional cached copy is reported as success
     * right away. Then a network request runs through WeixinApiHelper, whose
     * WeixinUserInfoCallback reports the fresh result later.
     */
    private void shareUserInfo(final WeixinAppRequest request) {
        final String token = WeixinPrefs.getToken(getActivity());
        final String openId = WeixinPrefs.getOpenId(getActivity());

        // Without both a stored token and an openId no request can be made, so the listener gets
        // the -1002 result and nothing else happens.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(openId)) {
            notifyResult(request.getType(),
                         ShareResult.fromCode(getActivity(), -1002),
                         request.listener,
                         new Object[0]);
            return;
        }

        // With useCache set, a cached WeixinUserInfo is reported first. The method goes on to the
        // network only if checkLatest is set and the configured user interval says an update is
        // due.
        if (request.useCache) {
            WeixinUserInfo info = WeixinPrefs.getUserInfo(getActivity());

            // 对用户数据进行检查
            if (info != null) {
                /**
                 * 触发成功信息用户信息数据
                 */
                notifyResult(request.getType(),
                             ShareResult.fromCode(getActivity(), 0),
                             request.listener,
                             new Object[] { info });

                // The cached success has already been sent, so returning here ends the flow with
                // exactly one callback.
                if (!request.checkLatest) {
                    Logger.info("You choose no check data lately");
                    return;
                }
            }

            // 使用间隔检查本地授权信息
            if (!WeixinPrefs.needsUserInfoUpdate(getActivity(), ((PlatformWeixinConfig) getPlatformConfig()).getUserInterval())) {
                Logger.info("No need to update UserInfo");
                return;
            }
        }

        final Dialog progress;

        // The dialog is shown only when the request is not silent and asks for progress. Otherwise
        // null is passed on, so the callback receives the dialog or null.
        if (!request.silent && request.showProgress) {
            progress = DialogHelper.createProgressDialog(getActivity(),
                                      getActivity().getString(StringResourceIds.share_processing),
                                      true);
            progress.show();
        } else {
            progress = null;
        }

        // 因为是异步回调，所以这里需要通知一个中间态
        notifyResult(request.getType(), new ShareResult(-1001, ""), request.listener, new Object[0]);

        // Runs asynchronously. The callback gets this platform, the dialog (possibly null) and the
        // request, so it can reach the same listener.
        WeixinApiHelper.requestUserInfo(token, openId, request, new WeixinUserInfoCallback(this, progress, request));
    }

    /**
     * Shares a local file as WXAppExtendObject app data. The same imagePath serves both as the
     * file to send and as the source of the thumbnail.
     */
    private void shareAppFile(WeixinMusicRequest request) {
        // All four checks must pass: the path is non-empty and exists, and the title and
        // description are non-empty. Failing any of them yields -1004 before the Weixin app is
        // even checked.
        if (TextUtils.isEmpty(request.imagePath) || !new File(request.imagePath).exists() || TextUtils.isEmpty(request.appTitle)
            || TextUtils.isEmpty(request.description)) {
            notifyResult(request.getType(),
                         ShareResult.fromCode(getActivity(), -1004),
                         request.listener,
                         new Object[0]);
            return;
        }

        // A fresh WeixinApi is created and registered on every call. No API instance is kept
        // between requests.
        final WeixinApi api = WeixinApiFactory.createApi(getActivity(), getPlatformConfig().getAppKey(), false);
        api.registerApp(getPlatformConfig().getAppKey());

        // When the app is missing, the caller gets either a toast or a -1006 result carrying the
        // tip, never both. An empty tip is replaced by the default string resource first, and the
        // method returns without sending.
        if (!isWeixinInstalled(getActivity(), api)) {
            if (TextUtils.isEmpty(request.uninstalledTip)) {
                request.uninstalledTip = getActivity().getString(StringResourceIds.share_uninstalled_weixin);
            }

            if (request.toastOnUninstalled) {
                Toast.makeText(getActivity(), request.uninstalledTip, Toast.LENGTH_SHORT).show();
            } else {
                notifyResult(request.getType(),
                             new ShareResult(-1006, request.uninstalledTip),
                             request.listener,
                             new Object[0]);
            }

            return;
        }

        // extInfo is copied only when non-empty, so an empty string leaves the SDK field at its
        // default.
        WXAppExtendObject ext = new WXAppExtendObject();
        ext.filePath = request.imagePath;

        if (!TextUtils.isEmpty(request.extInfo)) {
            ext.extInfo = request.extInfo;
        }

        WXMediaMessage msg = new WXMediaMessage();
        // The thumbnail is decoded at the configured thumbnail size in both dimensions and set as
        // a Bitmap, unlike the other handlers, which convert it to thumbData bytes.
        msg.setThumbImage(PackageUtils2.loadBitmap(request.imagePath,
                                           ((PlatformWeixinConfig) getPlatformConfig()).getThumbnailSize(),
                                           ((PlatformWeixinConfig) getPlatformConfig()).getThumbnailSize(),
                                           false,
                                           false));

        msg.title = request.appTitle;
        msg.description = request.description;
        msg.mediaObject = ext;

        SendMessageRequest req = new SendMessageRequest();
        // Scene 1 goes with toTimeline and 0 otherwise, matching the WXLINE or WXFRIEND prefix
        // that createTransactionId chooses for the same flag.
        req.transaction = createTransactionId("appdata", request.toTimeline);
        req.message = msg;
        req.scene = request.toTimeline ? 1 : 0;
        api.sendRequest(req);
    }


    /**
     * Shares a local image file, either as a new message or as a reply to a transaction already
     * held by the request.
     */
    private void shareImage(WeixinTextRequest req) {
        if (TextUtils.isEmpty(req.imagePath)) {
            notifyResult(req.getType(),
                         ShareResult.fromCode(getActivity(), -1004),
                         req.listener,
                         new Object[0]);
            return;
        }

        Logger.info("getPlatformConfig().getAppKey():" + getPlatformConfig().getAppKey());

        final WeixinApi api = WeixinApiFactory.createApi(getActivity(), getPlatformConfig().getAppKey(), false);
        api.registerApp(getPlatformConfig().getAppKey());

        if (!isWeixinInstalled(getActivity(), api)) {
            if (TextUtils.isEmpty(req.uninstalledTip)) {
                req.uninstalledTip = getActivity().getString(StringResourceIds.share_uninstalled_weixin);
            }

            if (req.toastOnUninstalled) {
                Toast.makeText(getActivity(), req.uninstalledTip, Toast.LENGTH_SHORT).show();
            } else {
                notifyResult(req.getType(),
                             new ShareResult(-1006, req.uninstalledTip),
                             req.listener,
                             new Object[0]);
            }

            return;
        }

        // The existence check comes after the install check. A non-empty path that points to no
        // file therefore still reaches the install check before failing with -1004.
        final WXImageObject image = new WXImageObject();
        if (new File(req.imagePath).exists()) {
            image.setImagePath(req.imagePath);
        } else {
            notifyResult(req.getType(),
                         ShareResult.fromCode(getActivity(), -1004),
                         req.listener,
                         new Object[0]);
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = image;
        // Fills in an empty title with the app_name string resource. This writes back into the
        // request object itself.
        if (TextUtils.isEmpty(req.imageTitle)) {
            req.imageTitle = PackageUtils2.getStringResource(getActivity(), "app_name");
        }
        msg.title = req.imageTitle;
        // The thumbnail bitmap is only needed long enough to turn it into bytes. It is recycled
        // right after conversion, so the Bitmap must not be used past that point.
        Bitmap original = PackageUtils2.loadBitmap(req.imagePath,
                                                ((PlatformWeixinConfig) getPlatformConfig()).getThumbnailSize(),
                                                ((PlatformWeixinConfig) getPlatformConfig()).getThumbnailSize(),
                                                false,
                                                false);
        msg.thumbData = PackageUtils2.bitmapToBytes(original, true);
        PackageUtils2.recycleBitmap(original);

        // Sends the pending -1001 state before handing off to Weixin, with toTimeline as the
        // single extra argument, so the listener knows which target the final result belongs to.
        notifyResult(req.getType(),
                     new ShareResult(-1001, ""),
                     req.listener,
                     new Object[] { req.toTimeline });

        // A null transaction means a new outgoing send with a generated id. Otherwise the message
        // answers the existing transaction through sendResponse, and no scene is set.
        if (req.transaction == null) {
            SendMessageRequest request = new SendMessageRequest();
            request.transaction = createTransactionId("img", req.toTimeline);
            request.message = msg;
            request.scene = req.toTimeline ? 1 : 0;
            api.sendRequest(request);
        } else {
            ShareMediaRequest request = new ShareMediaRequest();
            request.transaction = req.transaction;
            request.message = msg;
            api.sendResponse(request);
        }
    }

    /**
     * Shares a local file as a WXEmojiObject. Validation and the install check work the same way
     * as in shareImage.
     */
    private void shareEmoji(WeixinWebpageRequest req) {

        if (TextUtils.isEmpty(req.imagePath)) {
            notifyResult(req.getType(),
                         ShareResult.fromCode(getActivity(), -1004),
                         req.listener,
                         new Object[0]);
            return;
        }

        final WeixinApi api = WeixinApiFactory.createApi(getActivity(), getPlatformConfig().getAppKey(), false);
        api.registerApp(getPlatformConfig().getAppKey());

        if (!isWeixinInstalled(getActivity(), api)) {
            if (TextUtils.isEmpty(req.uninstalledTip)) {
                req.uninstalledTip = getActivity().getString(StringResourceIds.share_uninstalled_weixin);
            }

            if (req.toastOnUninstalled) {
                Toast.makeText(getActivity(), req.uninstalledTip, Toast.LENGTH_SHORT).show();
            } else {
                notifyResult(req.getType(),
                             new ShareResult(-1006, req.uninstalledTip),
                             req.listener,
                             new Object[0]);
            }

            return;
        }

        WXEmojiObject object = new WXEmojiObject();

        if (new File(req.imagePath).exists()) {
            object.emojiPath = req.imagePath;
        } else {
            notifyResult(req.getType(),
                         ShareResult.fromCode(getActivity(), -1004),
                         req.listener,
                         new Object[0]);
            return;
        }

        // Unlike shareImage, the media object is passed to the WXMediaMessage constructor instead
        // of being assigned afterwards.
        WXMediaMessage msg = new WXMediaMessage(object);

        if (TextUtils.isEmpty(req.emojiTitle)) {
            req.emojiTitle = PackageUtils2.getStringResource(getActivity(), "app_name");
        }

        msg.title = req.emojiTitle;
        Bitmap bitmap = PackageUtils2.loadBitmap(req.imagePath,
                                              ((PlatformWeixinConfig) getPlatformConfig()).getThumbnailSize(),
                                              ((PlatformWeixinConfig) getPlatformConfig()).getThumbnailSize(),
                                              false,
                                              false);
        msg.thumbData = PackageUtils2.bitmapToBytes(bitmap, true);
        // Reads thumbData.length, so a null result from bitmapToBytes would throw here.
        Logger.debug("thumbDta;" + msg.thumbData.length);

        PackageUtils2.recycleBitmap(bitmap);

        // Emoji shares are never sent to the timeline: the pending result, the transaction prefix
        // and the scene all use false or 0 regardless of the request.
        notifyResult(req.getType(),
                     new ShareResult(-1001, ""),
                     req.listener,
                     new Object[] { false });

        if (req.transaction == null) {
            SendMessageRequest request = new SendMessageRequest();
            request.transaction = createTransactionId("emoji", false);
            request.scene = 0;
            request.message = msg;
            api.sendRequest(request);
        } else {
            ShareMediaRequest request = new ShareMediaRequest();
            request.transaction = req.transaction;
            request.message = msg;
            api.sendResponse(request);
        }
    }

    /**
     * Shares a link, with an optional thumbnail taken from a ready Bitmap or from a local file.
     */
    private void shareWebpage(WeixinImageRequest req) {
        // Reads as (withThumbnail and no imagePath and no thumbnail) or no URL or no title. For
        // example, withThumbnail false with an empty imagePath, a set URL and a set title passes
        // the check.
        if ((req.withThumbnail) && TextUtils.isEmpty(req.imagePath) && (req.thumbnail == null)
            || TextUtils.isEmpty(req.webpageUrl)
            || TextUtils.isEmpty(req.title)) {
            notifyResult(req.getType(),
                         ShareResult.fromCode(getActivity(), -1004),
                         req.listener,
                         new Object[0]);
            return;
        }

        final WeixinApi api = WeixinApiFactory.createApi(getActivity(), getPlatformConfig().getAppKey(), false);
        api.registerApp(getPlatformConfig().getAppKey());

        if (!isWeixinInstalled(getActivity(), api)) {
            if (TextUtils.isEmpty(req.uninstalledTip)) {
                req.uninstalledTip = getActivity().getString(StringResourceIds.share_uninstalled_weixin);
            }

            if (req.toastOnUninstalled) {
                Toast.makeText(getActivity(), req.uninstalledTip, Toast.LENGTH_SHORT).show();
            } else {
                notifyResult(req.getType(),
                             new ShareResult(-1006, req.uninstalledTip),
                             req.listener,
                             new Object[0]);
            }

            return;
        }

        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = req.webpageUrl;

        WXMediaMessage msg = new WXMediaMessage(object);

        msg.title = req.title;

        if (!TextUtils.isEmpty(req.description)) {
            msg.description = req.description;
        }

        if (req.withThumbnail) {
            // A Bitmap already present in the request is used as is. Only when it is null is one
            // decoded from imagePath, and the result is stored back into req.thumbnail.
            if (req.thumbnail == null) {
                // A non-empty imagePath to a missing file passes the first check but fails here
                // with -1004, after the install check has already run.
                if (new File(req.imagePath).exists()) {
                    req.thumbnail = PackageUtils2.loadBitmap(req.imagePath,
                                                   ((PlatformWeixinConfig) getPlatformConfig()).getThumbnailSize(),
                                                   ((PlatformWeixinConfig) getPlatformConfig()).getThumbnailSize(),
                                                   false,
                                                   false);
                } else {
                    notifyResult(req.getType(),
                                 ShareResult.fromCode(getActivity(), -1004),
                                 req.listener,
                                 new Object[0]);
                    return;
                }
            }

            // The thumbnail Bitmap is not recycled here, because it belongs to the request.
            msg.thumbData = PackageUtils2.bitmapToBytes(req.thumbnail, true);
        }

        notifyResult(req.getType(),
                     new ShareResult(-1001, ""),
                     req.listener,
                     new Object[] { req.toTimeline });

        SendMessageRequest request = new SendMessageRequest();
        request.transaction = createTransactionId("webpage", req.toTimeline);
        request.message = msg;
        request.scene = req.toTimeline ? 1 : 0;
        api.sendRequest(request);
    }

    /**
     * 以URL分享图片，本地文件只用于生成缩略图
     */
    private void shareImageUrl(WeixinEmojiRequest req) {
        // quality must lie between 0 and 100 inclusive, because it is passed to
        // compressBitmapToBytes. For example, 101 or -1 fails with -1004 before anything else
        // runs.
        if (TextUtils.isEmpty(req.imagePath) ||
            TextUtils.isEmpty(req.imageUrl) ||
            req.quality < 0 ||
            req.quality > 100) {
            notifyResult(req.getType(),
                         ShareResult.fromCode(getActivity(), -1004),
                         req.listener,
                         new Object[0]);
            return;
        }

        final WeixinApi api = WeixinApiFactory.createApi(getActivity(), getPlatformConfig().getAppKey(), false);
        api.registerApp(getPlatformConfig().getAppKey());

        if (!isWeixinInstalled(getActivity(), api)) {
            if (TextUtils.isEmpty(req.uninstalledTip)) {
                req.uninstalledTip = getActivity().getString(StringResourceIds.share_uninstalled_weixin);
            }

            if (req.toastOnUninstalled) {
                Toast.makeText(getActivity(), req.uninstalledTip, Toast.LENGTH_SHORT).show();
            } else {
                notifyResult(req.getType(),
                        new ShareResult(-1006, req.uninstalledTip),
                        req.listener,
                        new Object[0]);
            }
            return;
        }

        // The local file must exist even though only imageUrl goes into the image object. The file
        // is read only for the thumbnail below.
        final WXImageObject image = new WXImageObject();
        if (new File(req.imagePath).exists()) {
            image.imageUrl = req.imageUrl;
        } else {
            notifyResult(req.getType(),
                    ShareResult.fromCode(getActivity(), -1004),
                    req.listener,
                    new Object[0]);
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = image;
        if (TextUtils.isEmpty(req.imageTitle)) {
            req.imageTitle = PackageUtils2.getStringResource(getActivity(), "app_name");
        }
        msg.title = req.imageTitle;
        // This thumbnail is decoded at a fixed 280 by 280 rather than the configured thumbnail
        // size. It is then compressed with the request's format and quality.
        Bitmap original = PackageUtils2.loadBitmap(req.imagePath,
                280,
                280,
                false, false);

        msg.thumbData = PackageUtils2.compressBitmapToBytes(original, true, req.compressFormat, req.quality);
        PackageUtils2.recycleBitmap(original);

        // Here the timeline flag comes from WeixinEmojiRequest.isToTimeline rather than a field,
        // and it is used the same way for the pending result, the transaction id and the scene.
        notifyResult(req.getType(),
                new ShareResult(-1001, ""),
                req.listener,
                new Object[] { WeixinEmojiRequest.isToTimeline(req) });

        if (req.transaction == null) {
            SendMessageRequest request = new SendMessageRequest();
            request.transaction = createTransactionId("img", WeixinEmojiRequest.isToTimeline(req));
            request.message = msg;
            request.scene = WeixinEmojiRequest.isToTimeline(req) ? 1 : 0;
            api.sendRequest(request);
        } else {
            ShareMediaRequest request = new ShareMediaRequest();
            request.transaction = req.transaction;
            request.message = msg;
            api.sendResponse(request);
        }
    }

    /**
     * Opens the Weixin launcher activity directly with the request's intent action. No result is
     * reported through notifyResult on success or on failure.
     */
    private void followAccount(WeixinVideoRequest request) {
        // Only the action is validated. Whether Weixin accepts that action is known only when the
        // activity starts.
        if (TextUtils.isEmpty(request.intentAction)) {
            notifyResult(request.getType(),
                         ShareResult.fromCode(getActivity(), -1004),
                         request.listener,
                         new Object[0]);
            return;
        }

        final WeixinApi api = WeixinApiFactory.createApi(getActivity(), getPlatformConfig().getAppKey(), false);
        api.registerApp(getPlatformConfig().getAppKey());

        if (!isWeixinInstalled(getActivity(), api)) {
            if (TextUtils.isEmpty(request.uninstalledTip)) {
                request.uninstalledTip = getActivity().getString(StringResourceIds.share_uninstalled_weixin);
            }

            if (request.toastOnUninstalled) {
                Toast.makeText(getActivity(), request.uninstalledTip, Toast.LENGTH_SHORT).show();
            } else {
                notifyResult(request.getType(),
                             new ShareResult(-1006, request.uninstalledTip),
                             request.listener,
                             new Object[0]);
            }

            return;
        }

        try {
            Intent intent = new Intent(request.intentAction);
            intent.setComponent(new ComponentName("com.tencent.mm",
                                                  "com.tencent.mm.ui.LauncherUI"));
            // NEW_TASK lets the target start in its own task, and CLEAR_TOP clears activities
            // above an existing instance of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("LauncherUI_From_Biz_Shortcut", true);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            Logger.error("关注微信失败");
        }
    }

    /**
     * Both auth entry points share requestAuthorization. They differ only in the request class
     * that share matched.
     */
    private void handleAuthorize(WeixinAuthRequest request) {
        requestAuthorization(request);
    }
    
    private void handleAuthorizeRetry(WeixinShareRequest request) {
    	requestAuthorization(request);
    }

    /**
     * Sends a SendAuthRequest with the snsapi_userinfo scope and the state "none". The code that
     * comes back is handled outside this method, and fetchAccessToken exchanges it for a token.
     */
    private void requestAuthorization(BaseWeixinRequest request) {
        final WeixinApi api = WeixinApiFactory.createApi(getActivity(), getPlatformConfig().getAppKey(), false);
        api.registerApp(getPlatformConfig().getAppKey());

        if (!isWeixinInstalled(getActivity(), api)) {
            if (TextUtils.isEmpty(request.uninstalledTip)) {
                request.uninstalledTip = getActivity().getString(StringResourceIds.share_uninstalled_weixin);
            }

            if (request.toastOnUninstalled) {
                Toast.makeText(getActivity(), request.uninstalledTip, Toast.LENGTH_SHORT).show();
            } else {
                notifyResult(request.getType(),
                             new ShareResult(-1006, request.uninstalledTip),
                             request.listener,
                             new Object[0]);
            }

            return;
        }

        PlatformWeixinConfig config = (PlatformWeixinConfig) getPlatformConfig();

        final SendAuthRequest authRequest = new SendAuthRequest();
        authRequest.scope = "snsapi_userinfo";
        authRequest.state = "none";
        api.sendRequest(authRequest);
    }

    /**
     * Reports success for action 3008 with no payload, using the notifyResult variant that takes
     * no listener.
     */
    private void queryUserInfo() {
        notifyResult(3008,
                     ShareResult.fromCode(getActivity(), 0),
                     new Object[0]);
    }

    /**
     * Exchanges an authorization code for an access token using the configured app key and secret.
     * The dialog is shown now and handed to WeixinAccessTokenCallback together with this instance.
     */
    private void fetchAccessToken(String code) {
        if (!isContextValid()) {
            return;
        }

        final Dialog progress = DialogHelper.createProgressDialog(getActivity(),
                                                    getActivity().getString(StringResourceIds.share_processing),
                                                    false);
        progress.show();

        PlatformWeixinConfig config = (PlatformWeixinConfig) getPlatformConfig();

        WeixinApiHelper.requestAccessToken(config.getAppKey(),
                                    config.getAppSecret(),
                                    code,
                                    new WeixinAccessTokenCallback(this, progress));

    }

    /**
     * Moves the receiver to a new activity. It is unregistered from the old activity first, so
     * that it is never left registered on an activity being replaced.
     */
    @Override
    public void attach(Activity activity) {
        // Unregistering a receiver that is not registered throws, so failures are caught and
        // printed instead of aborting the attach.
        try {
            Activity t = getActivity();
            if (t != null && receiver != null) {
                t.unregisterReceiver(receiver);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // super.attach runs after the old activity has been read, because getActivity returns the
        // new one afterwards.
        super.attach(activity);
        IntentFilter filter = new IntentFilter("com.renvozo.libmtsns.Weixin.MessageFilter");
        // The existing receiver is reused, so one WeixinResponseReceiver serves this platform
        // across re-attachments until release.
        if (receiver == null) {
            receiver = new WeixinResponseReceiver(this);
        }
        activity.registerReceiver(receiver, filter);
    }

    /**
     * Maps a Weixin error code to a ShareResult whose message comes from a string resource, while
     * keeping the original code. Code 0 maps to the shared success result.
     */
    @Override
    public ShareResult getSinaError(int errorCode) {
        int id = -1;

        switch (errorCode) {
            case 0:
                return ShareResult.fromCode(getActivity(), 0);
            case -1:
                id = StringResourceIds.weixin_error_1;
                break;
            case 40001:
                id = StringResourceIds.weixin_error_3;
                break;
            case 40002:
                id = StringResourceIds.weixin_error_4;
                break;
            case 40003:
                id = StringResourceIds.weixin_error_5;
                break;
            case 40013:
                id = StringResourceIds.weixin_error_6;
                break;
            case 41001:
                id = StringResourceIds.weixin_error_7;
                break;
            case 41002:
                id = StringResourceIds.weixin_error_8;
                break;
            case 41003:
                id = StringResourceIds.weixin_error_9;
                break;
            case 41004:
                id = StringResourceIds.weixin_error_10;
                break;
            case 41005:
                id = StringResourceIds.weixin_error_11;
                break;
            case 41006:
                id = StringResourceIds.weixin_error_12;
                break;
            case 42001:
                // 42001 and 42005 return the same result as a missing stored token in
                // shareUserInfo, so both are handled like having no usable token.
                return ShareResult.fromCode(getActivity(), -1002);
            case 42005:
                return ShareResult.fromCode(getActivity(), -1002);
            case 43001:
                id = StringResourceIds.weixin_error_15;
                break;
            case 43002:
                id = StringResourceIds.weixin_error_16;
                break;
            case 43003:
                id = StringResourceIds.weixin_error_17;
                break;
            case 48001:
                id = StringResourceIds.weixin_error_18;
                break;
            case 50001:
                id = StringResourceIds.weixin_error_19;
                break;
            case 50002:
                id = StringResourceIds.weixin_error_20;
                break;
            case 40029:
                id = StringResourceIds.weixin_error_21;
                break;
            default:
                id = StringResourceIds.share_error_unknow;
                break;
        }

        // Any code not listed falls into default and gets the generic unknown-error string.
        String errorMessage = getActivity().getString(id);

        // Only the unknown message gets the raw code appended. For example, 12345 yields the
        // unknown text followed by "(12345)".
        if (id == StringResourceIds.share_error_unknow) {
            errorMessage += "(" + errorCode + ")";
        }

        return new ShareResult(errorCode, errorMessage);
    }

    /**
     * Unregisters the receiver and clears the field, so the next attach creates a new one.
     */
    @Override
    public void release() {
        Activity activity = getActivity();
        if (activity != null && receiver != null) {
            try {
                activity.unregisterReceiver(receiver);
                // This runs only if unregisterReceiver did not throw. If it did, the reference is
                // kept.
                receiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty because no handler here starts an activity for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Only creates and registers a WeixinApi. No authorization request is sent and no listener is
     * called.
     */
    @Override
    protected void login(LoginListener request) {
        if (!isContextValid()) {
            return;
        }

        final WeixinApi api = WeixinApiFactory.createApi(getActivity(), getPlatformConfig().getAppKey(), false);
        api.registerApp(getPlatformConfig().getAppKey());
        api.registerApp(getPlatformConfig().getAppKey());
    }

    /**
     * Always true. Whether the app is installed is checked per request by isWeixinInstalled.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void cancelAction(int requestCode) {

    }

    /**
     * Requires both that PackageUtils.checkInstall reports 1 for package com.tencent.mm and that
     * the API level is at least the given threshold. Failing either counts as not installed.
     */
    private static boolean isWeixinInstalled(Context context, WeixinApi api) {
        return PackageUtils.checkInstall(context, "com.tencent.mm") == 1
               && (api.getApiLevel() >= 553779201);
    }

    /**
     * Static check that needs no platform instance. It reads the Weixin config from
     * PlatformHandlerManager and builds its own registered WeixinApi.
     */
    public static boolean checkWeixinAvailable(Context context) {
        PlatformWeixinConfig config = (PlatformWeixinConfig)PlatformHandlerManager.getPlatformConfig(context, PlatformWeixin.class);
        final WeixinApi api = WeixinApiFactory.createApi(context, config.getAppKey(), false);
        api.registerApp(config.getAppKey());

        return isWeixinInstalled(context, api);
    }

    /**
     * Static pass-throughs to instance members, so that other classes holding a PlatformWeixin can
     * use them.
     */
    public static boolean isContextValid(PlatformWeixin p) { return p.isContextValid(); }

    public static Activity getActivity(PlatformWeixin p) { return p.getActivity(); }

    /**
     * Returns the type of the most recent dispatch, not necessarily that of the request being
     * answered.
     */
    public static int getRequestCode(PlatformWeixin p) { return p.requestCode; }

    public static void queryUserInfo(PlatformWeixin p) { p.queryUserInfo(); }

    public static void fetchAccessToken(PlatformWeixin p, String code) { p.fetchAccessToken(code); }

    public static void notifyCancel(PlatformWeixin p, int action) { p.notifyCancel(action); }

    public static void notifyResult(PlatformWeixin p, int action, ShareResult result, Object[] args) {
        p.notifyResult(action, result, args);
    }

    public static void notifyResult(PlatformWeixin p, int action, ShareResult result, PlatformActionListener listener,
            Object[] args) {
        p.notifyResult(action, result, listener, args);
    }

    /**
     * Builds the id as the schema followed by the current time in milliseconds, for example "img"
     * plus the millisecond digits. A null schema leaves only the digits.
     */
    private static String createTransactionId(String schema, boolean timeline) {
        String ts = schema == null
                            ? String.valueOf(System.currentTimeMillis())
                            : (schema + System.currentTimeMillis());
        // The timeline flag picks which WeixinScene applies its prefix, WXLINE when true and
        // WXFRIEND otherwise, matching scene 1 or 0 in the callers.
        return timeline ? WeixinScene.WXLINE.applyPrefix(ts) : WeixinScene.WXFRIEND.applyPrefix(ts);
    }
}

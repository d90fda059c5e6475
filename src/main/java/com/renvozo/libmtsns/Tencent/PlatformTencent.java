/*
 * Connects a generic share-platform base class to QQ Connect. It keeps one TokenSession in the
 * field tencent and uses it for login, logout, link shares, multi-image shares and single-image
 * shares. share() routes each ShareContent subtype to one handler. Handlers either hand the work
 * to that session, launch the QQ app with a send intent, or build form parameters for graph.qq.com
 * endpoints and run them through the shared WeiboHttpClient, synchronously or asynchronously.
 * Callers learn about progress and outcomes through notifyResult with integer codes; cached
 * profile and album data in TencentPrefs is reported before any refresh. getSinaError turns server
 * codes into messages, and the static helpers at the end forward to inherited members.
 */
package com.renvozo.libmtsns.Tencent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AlbumInfo2;
import unnamed.AlbumListCallback;
import unnamed.AlbumListRequest;
import unnamed.FriendListRequest;
import unnamed.ImageShareHelper;
import unnamed.LoginListener;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PlatformActionListener;
import unnamed.QqUserInfo;
import unnamed.ResourceIds;
import unnamed.ShareAppRequest;
import unnamed.ShareContent;
import unnamed.ShareImageCallback;
import unnamed.ShareImageRequest;
import unnamed.ShareMultiImageRequest;
import unnamed.ShareMusicRequest;
import unnamed.SharePlatform;
import unnamed.ShareResult;
import unnamed.ShareTextRequest;
import unnamed.ShareWebRequest;
import unnamed.TencentFollowListener;
import unnamed.TencentLoginListener;
import unnamed.TencentPrefs;
import unnamed.TencentPublishListener;
import unnamed.TencentTokenListener;
import unnamed.TencentUploadListener;
import unnamed.TokenSession;
import unnamed.VipInfoCallback;
import unnamed.VipInfoRequest;
import unnamed.WbUserInfo;
import unnamed.WbUserInfoCallback;
import unnamed.WbUserInfoRequest;
import unnamed.WeiboHttpClient;
import unnamed.WeiboRequest;

/**
 * Its only own state is the tencent session; the activity, the config and the result notifications
 * all come from SharePlatform.
 */
public class PlatformTencent extends SharePlatform
{
    public PlatformTencent(Activity activity)
    {
        super(activity);
    }

    /**
     * Hands activity results to the session that is current at that moment. If no call has created
     * a session yet, the result is dropped. Because several methods replace tencent, the result
     * goes to the newest instance, not necessarily to the one that started the flow.
     */
    @Override
    public void onActivityResult(int type, int resultCode, Intent data)
    {
        if (tencent != null)
        {
            tencent.onActivityResult(type, resultCode, data);
        }
    }

    /**
     * Several methods reassign this field. isAuthorized, login, logout and shareImageText always
     * build a fresh instance from the app key, while shareNews and shareMusic create one only when
     * it is still null. Code that keeps the value returned by getTencent may hold an instance that
     * has since been replaced.
     */
    private TokenSession tencent;

    /**
     * Builds a new session on every call and asks TencentPrefs.restoreSession whether the stored
     * credentials can be loaded into it; that answer is the result. It returns false when the
     * context is not valid or when TokenSession.create gives null. As a side effect it always
     * replaces the current session when the context is valid.
     */
    @Override
    public boolean isAuthorized()
    {
        if (isContextValid())
        {
            tencent = TokenSession.create(getPlatformConfig().getAppKey(), getActivity());

            if (tencent != null)
            {
                return TencentPrefs.restoreSession(getActivity(), tencent);
            }
        }
        return false;
    }

    @Override
    protected void login(LoginListener listener)
    {
        // When the context is not valid nothing happens, so the caller's listener is never called.
        if (isContextValid())
        {
            tencent = TokenSession.create(getPlatformConfig().getAppKey(), getActivity());
            // The comma-separated string lists the graph permissions requested at login. The
            // TencentLoginListener receives both this platform and the caller's listener, so the
            // outcome reaches the caller through it.
            tencent.login(getActivity(), "get_simple_userinfo,list_album,upload_pic,add_pic_t,set_user_face,get_info",
                    new TencentLoginListener(this, listener));
        }
    }

    @Override
    public void logout()
    {
        if (isContextValid())
        {
            // A new session is created just for the logout call. The stored access token is
            // cleared afterwards whether or not create returned a session.
            tencent = TokenSession.create(getPlatformConfig().getAppKey(), getActivity());

            if (tencent != null)
            {
                tencent.logout(getActivity());
            }
            TencentPrefs.clearAccessToken(getActivity());
            // The token is cleared before this notification, so a listener that checks
            // authorization from inside the callback already sees the logged-out state. The
            // notification uses action 65538 with result code 0.
            notifyResult(65538, new ShareResult(0, getActivity()
                    .getString(ResourceIds.logout_success)));
        }
    }

    /**
     * Passes a marker to the shared WeiboHttpClient for the action type. 1002 maps to the photo
     * upload endpoint used by uploadPhotos, 1003 to the t/add_pic_t endpoint used by publishImage,
     * and 65536 to the literal "ALL". Any other type has no effect.
     */
    @Override
    public void cancelAction(int type)
    {
        switch (type)
        {
            case 1002:
                WeiboHttpClient.getInstance().setUrl("https://graph.qq.com/photo/upload_pic");
                break;
            case 1003:
                WeiboHttpClient.getInstance().setUrl("https://graph.qq.com/t/add_pic_t");
                break;
            case 65536:
                WeiboHttpClient.getInstance().setUrl("ALL");
                break;
        }
    }

    @Override
    protected void share(ShareContent request)
    {
        // Without a valid context every request is ignored and no listener is called.
        if (!isContextValid())
        {
            return;
        }
        // The instanceof tests run in order and the first match wins. If one request class extends
        // another, the earlier branch takes it, so reordering these branches can change which
        // handler runs. Request types not listed here are silently ignored.
        if (request instanceof ShareAppRequest)
        {
            shareLocalImage((ShareAppRequest) request);
        }
        else if (request instanceof ShareMusicRequest)
        {
            shareNews((ShareMusicRequest) request);
        }
        else if (request instanceof ShareWebRequest)
        {
            uploadPhotos((ShareWebRequest) request);
        }
        else if (request instanceof ShareTextRequest)
        {
            publishImage((ShareTextRequest) request);
        }
        else if (request instanceof ShareImageRequest)
        {
            shareMusic((ShareImageRequest) request);
        }
        else if (request instanceof FriendListRequest)
        {
            fetchUserInfo((FriendListRequest) request);
        }
        else if (request instanceof WbUserInfoRequest)
        {
            fetchWeiboUserInfo((WbUserInfoRequest) request);
        }
        else if (request instanceof AlbumListRequest)
        {
            fetchAlbumList((AlbumListRequest) request);
        }
        else if (request instanceof ShareMultiImageRequest)
        {
            shareImageText((ShareMultiImageRequest) request);
        }
        else if (request instanceof VipInfoRequest)
        {
            fetchVipInfo((VipInfoRequest) request);
        }
    }

    /**
     * Shares a link through the session. request.imageUrl is required and becomes the targetUrl.
     * When the QQ app on the device fails isQqVersionSupported, the handler reports that instead
     * of sharing, and the default message is written back into request.site. Otherwise the
     * optional fields are added to the bundle only when non-empty, and the result goes to a
     * TencentPublishListener.
     */
    private void shareNews(ShareMusicRequest request)
    {
        if (request.imageUrl == null)
        {
            // A missing target URL is reported with code -1004 through ShareResult.fromCode, and
            // no session is touched.
            notifyResult(request.getType(),
                    ShareResult.fromCode(getActivity(),
                            -1004), request.listener);
        }
        else
        {
            if (!isQqVersionSupported(getActivity()))
            {
                // This mutates the caller's request. A reused request object keeps the default
                // message in site even after QQ is installed later.
                if (TextUtils.isEmpty(request.site))
                {
                    request.site = getActivity()
                            .getString(ResourceIds.share_uninstalled_qq);
                }
                // enabled chooses how the failure is reported. When true the user only sees a
                // toast and the listener gets no callback; when false the listener receives code
                // -1006 with the message.
                if (request.enabled)
                {
                    Toast.makeText(getActivity(), request.site, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    notifyResult(request.getType(), new ShareResult(
                            -1006, request.site),
                            request.listener);
                }
            }
            else
            {
                // An existing session is reused here, which keeps any token already loaded by
                // isAuthorized or login.
                if (tencent == null)
                {
                    tencent = TokenSession.create(getPlatformConfig().getAppKey(), getActivity());
                }
                Bundle params = new Bundle();
                params.putString("targetUrl", request.imageUrl);
                if (!TextUtils.isEmpty(request.title))
                {
                    params.putString("title", request.title);
                }
                if (!TextUtils.isEmpty(request.picUrl))
                {
                    params.putString("imageUrl", request.picUrl);
                }
                if (!TextUtils.isEmpty(request.summary))
                {
                    params.putString("summary", request.summary);
                }
                if (!TextUtils.isEmpty(request.musicUrl))
                {
                    // The bundle key "appName" is filled from request.musicUrl. For example,
                    // musicUrl "X" produces appName "X", and an empty musicUrl leaves the key out.
                    params.putString("appName", request.musicUrl);
                }
                tencent.shareLink(getActivity(), params, new TencentPublishListener(this,
                        request));
            }
        }
    }

    private void shareImageText(ShareMultiImageRequest request)
    {
        // Both the list request.imagePaths, with at least one entry, and the single string
        // request.imagePath are required. imagePath is used as the target URL below, so a list of
        // images without a target is rejected with -1004.
        if (request.imagePaths == null || request.imagePaths.size() <= 0
                || TextUtils.isEmpty(request.imagePath))
        {
            notifyResult(request.getType(),
                    ShareResult.fromCode(getActivity(),
                            -1004), request.listener);
        }
        else
        {
            if (!isQqVersionSupported(getActivity()))
            {
                // Same fallback as in shareNews, but here the message is stored in
                // request.targetUrl. That field is not used again on this path.
                if (TextUtils.isEmpty(request.targetUrl))
                {
                    request.targetUrl = getActivity()
                            .getString(ResourceIds.share_uninstalled_qq);
                }
                if (request.enabled)
                {
                    Toast.makeText(getActivity(), request.targetUrl, Toast.LENGTH_SHORT)
                            .show();
                }
                else
                {
                    notifyResult(request.getType(), new ShareResult(
                            -1006, request.targetUrl),
                            request.listener);
                }
            }
            else
            {
                // Unlike shareNews and shareMusic, this always replaces the session, so any state
                // loaded into the previous instance is not carried over.
                tencent = TokenSession.create(getPlatformConfig().getAppKey(), getActivity());
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                String title = request.title;
                // The title key must always be present. A null or empty title becomes a single
                // space, so a request with title null sends " ".
                params.putString("title", TextUtils.isEmpty(title) ? " "
                        : title);
                if (!TextUtils.isEmpty(request.summary))
                {
                    params.putString("summary", request.summary);
                }
                params.putString("targetUrl", request.imagePath);
                // The list is passed by reference into the bundle, so changes the caller makes to
                // request.imagePaths before the share reads it may show up in the share.
                params.putStringArrayList("imageUrl", request.imagePaths);
                tencent.shareWithImages(getActivity(), params, new TencentFollowListener(this, request));
            }
        }
    }

    /**
     * Shares one local image file straight to the QQ app with an ACTION_SEND intent. It needs no
     * session and no login, only the app installed and the file present.
     */
    private void shareLocalImage(ShareAppRequest request)
    {
        if (TextUtils.isEmpty(request.imagePath))
        {
            notifyResult(request.getType(),
                    ShareResult.fromCode(getActivity(),
                            -1004), request.listener);
        }
        else
        {
            // 1 means the QQ package is installed
            if (PackageUtils.checkInstall(getActivity(), "com.tencent.mobileqq") != 1)
            {
                // Fills in the default message the same way as the other share handlers, but
                // writes it into request.content.
                if (TextUtils.isEmpty(request.content))
                {
                    request.content = getActivity()
                            .getString(ResourceIds.share_uninstalled_qq);
                }
                if (request.enabled)
                {
                    Toast.makeText(getActivity(), request.content, Toast.LENGTH_SHORT)
                            .show();
                }
                else
                {
                    notifyResult(request.getType(), new ShareResult(
                            -1006, request.content),
                            request.listener);
                }
            }
            else
            {
                // An empty path was already rejected above; this second check rejects a path that
                // names no file, with the same -1004 code.
                File file = new File(request.imagePath);
                if (!file.exists())
                {
                    notifyResult(request.getType(),
                            ShareResult
                                    .fromCode(getActivity(),
                                            -1004), request.listener);
                }
                else
                {
                    // Code -1001 is sent before the activity is started. If startActivity throws,
                    // the exception is only printed, so the listener hears nothing after -1001.
                    notifyResult(request.getType(),
                            new ShareResult(-1001, ""),
                            request.listener);
                    try
                    {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.setPackage("com.tencent.mobileqq");
                        shareIntent.putExtra(Intent.EXTRA_STREAM,
                                Uri.fromFile(file));
                        getActivity().startActivity(shareIntent);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Uploads local photos to the QQ album API, one WeiboRequest per existing file, and runs them
     * as a single batch. request.imagePath comes first, then every entry of request.imageUrls. The
     * request fields are reused as form values: targetUrl to photodesc, title to albumid, summary
     * to x, imageUrl to y and site to title.
     */
    private void uploadPhotos(ShareWebRequest request)
    {
        // Rejected only when both sources are empty; either a single path or a non-empty list is
        // enough.
        if (TextUtils.isEmpty(request.imagePath)
                && (request.imageUrls == null || request.imageUrls.size() <= 0))
        {
            notifyResult(request.getType(),
                    ShareResult.fromCode(getActivity(),
                            -1004), request.listener);
        }
        else
        {
            List<String> imagePaths = new ArrayList<String>();
            if (!TextUtils.isEmpty(request.imagePath))
            {
                imagePaths.add(request.imagePath);
            }
            if (request.imageUrls != null && request.imageUrls.size() > 0)
            {
                imagePaths.addAll(request.imageUrls);
            }
            int length = imagePaths.size();
            ArrayList<WeiboRequest> requests = new ArrayList<WeiboRequest>();
            for (int i = 0; i < length; ++i)
            {
                // When silent is true the list is walked from the end. With three paths, i = 0, 1,
                // 2 reads indices 2, 1, 0.
                int index = request.silent ? (length - i - 1) : i;
                File file = new File(imagePaths.get(index));
                // Paths that name no file are skipped without notice. If every file is missing,
                // requests stays empty and requestBatch reports -1004.
                if (file.exists())
                {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("picture", file);
                    // Token and openid are read from TencentPrefs for every file. The upload
                    // therefore uses whatever credentials are stored at that moment, not the ones
                    // held in the tencent session.
                    params.put("access_token",
                            TencentPrefs.readAccessToken(getActivity()));
                    params.put("oauth_consumer_key", getPlatformConfig().getAppKey());
                    params.put("openid", TencentPrefs.readOpenId(getActivity()));
                    params.put("photodesc", request.targetUrl);
                    params.put("albumid", request.title);
                    params.put("mobile", "1");
                    params.put("x", request.summary);
                    params.put("y", request.imageUrl);
                    // successnum is the loop position and picnum is the size of the whole list,
                    // missing files included. With three paths where the second is missing, the
                    // two requests carry successnum "0" and "2", each with picnum "3".
                    params.put("successnum", i + "");
                    params.put("picnum", length + "");
                    params.put("title", request.site);

                    requests.add(new WeiboRequest(
                            "https://graph.qq.com/photo/upload_pic", params));
                }
            }
            // request.enabled decides whether the batch runs asynchronously (true) or
            // synchronously (false) on the shared client.
            requestBatch(
                    request.getType(),
                    request.listener,
                    request.enabled,
                    requests.toArray(new WeiboRequest[requests.size()]));
        }
    }

    /**
     * Posts one image with text to the t/add_pic_t endpoint. All three checks must pass: a
     * non-empty path, non-empty content and an existing file. Otherwise -1004 is reported and
     * nothing is sent.
     */
    private void publishImage(ShareTextRequest request)
    {
        if (TextUtils.isEmpty(request.imagePath)
                || TextUtils.isEmpty(request.content)
                || !new File(request.imagePath).exists())
        {
            notifyResult(request.getType(),
                    ShareResult.fromCode(getActivity(),
                            -1004), request.listener);
        }
        else
        {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("pic", new File(request.imagePath));
            params.put("content", request.content);
            params.put("access_token",
                    TencentPrefs.readAccessToken(getActivity()));
            params.put("oauth_consumer_key", getPlatformConfig().getAppKey());
            params.put("openid", TencentPrefs.readOpenId(getActivity()));
            // The latitude form value comes from request.title and longitude from request.text.
            // Both are sent as they are, even when null.
            params.put("latitude", request.title);
            params.put("longitude", request.text);

            WeiboRequest r = new WeiboRequest(
                    "https://graph.qq.com/t/add_pic_t", params);
            requestBatch(request.getType(), request.listener, request.enabled, r);
        }
    }

    /**
     * Runs the prepared requests through the shared HTTP client with one TencentUploadListener for
     * the whole batch. The caller's listener first receives code -1001, then whatever the upload
     * listener reports.
     */
    private void requestBatch(int type,
                              PlatformActionListener listener,
                              boolean enabled,
                              WeiboRequest... requests)
    {
        // Reached with zero requests when every file in uploadPhotos was missing, and reported as
        // -1004 like any other invalid input.
        if (requests.length <= 0)
        {
            notifyResult(type,
                    ShareResult.fromCode(getActivity(),
                            -1004), listener);
        }
        else
        {
            notifyResult(type, new ShareResult(-1001, ""),
                    listener);
            TencentUploadListener l = new TencentUploadListener(this, type,
                    listener);
            if (enabled)
            {
                // With enabled true the requests run asynchronously; otherwise executeSync runs
                // them, so the caller waits until they finish.
                WeiboHttpClient.getInstance().executeAsync(l, requests);
            }
            else
            {
                WeiboHttpClient.getInstance().executeSync(l, requests);
            }
        }
    }

    /**
     * Reports cached user info first, then refreshes it from get_user_info when the cache is older
     * than the configured interval. If the cache exists and showDialog is false, it stops after
     * the cached result. If nothing is cached and the cache is not yet expired, the listener
     * receives no callback at all.
     */
    private void fetchUserInfo(FriendListRequest request)
    {
        QqUserInfo info = TencentPrefs.readUserInfo(getActivity());
        if (info != null)
        {
            // The cached object is passed as an extra argument along with code 0, so the listener
            // gets data without any network call.
            notifyResult(request.getType(),
                    ShareResult.fromCode(getActivity(), 0),
                    request.listener, info);
            if (!request.showDialog)
            {
                Logger.info("You choose no check data lately");
                return;
            }
        }
        // The cast requires the platform config to be a PlatformTencentConfig; any other config
        // class fails here with a ClassCastException. getUserInterval gives the maximum cache age.
        if (!TencentPrefs.isUserInfoExpired(getActivity(),
                ((PlatformTencentConfig) getPlatformConfig()).getUserInterval()))
        {
            Logger.info("No need to update UserInfo");
        }
        else
        {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("access_token",
                    TencentPrefs.readAccessToken(getActivity()));
            params.put("oauth_consumer_key", getPlatformConfig().getAppKey());
            params.put("openid", TencentPrefs.readOpenId(getActivity()));

            WeiboRequest r = new WeiboRequest(
                    "https://graph.qq.com/user/get_user_info", params);
            // -1001 goes out before the request runs, so with a synchronous run the listener
            // receives -1001 and then the final result on the same thread.
            notifyResult(request.getType(), new ShareResult(
                            -1001, ""),
                    request.listener);
            TencentTokenListener l = new TencentTokenListener(this,
                    request);
            // useCache true selects the asynchronous path and false the blocking one.
            if (request.useCache)
            {
                WeiboHttpClient.getInstance().executeAsync(l, r);
            }
            else
            {
                WeiboHttpClient.getInstance().executeSync(l, r);
            }
        }
    }

    /**
     * Requests VIP information from get_vip_info, asking for JSON. This is the only handler that
     * accepts a null request, which forwardVipRequest can pass. In that case there is no -1001
     * notification and the call always runs asynchronously, with the VipInfoCallback built around
     * a null request. Token and openid come from TencentPrefs.
     */
    private void fetchVipInfo(VipInfoRequest request)
    {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("access_token",
                TencentPrefs.readAccessToken(getActivity()));
        params.put("oauth_consumer_key", getPlatformConfig().getAppKey());
        params.put("openid", TencentPrefs.readOpenId(getActivity()));
        params.put("format", "json");

        WeiboRequest r = new WeiboRequest(
                "https://graph.qq.com/user/get_vip_info", params);

        if (request != null)
        {
            notifyResult(request.getType(), new ShareResult(
                    -1001, ""),
                    request.listener);
        }

        VipInfoCallback l = new VipInfoCallback(this, request);

        // A request with autoRetry false runs synchronously; a request with autoRetry true, or a
        // null request, runs asynchronously.
        if ((request != null) && (!request.autoRetry))
        {
            WeiboHttpClient.getInstance().executeSync(l, r);
        }
        else
        {
            WeiboHttpClient.getInstance().executeAsync(l, r);
        }
    }

    /**
     * Same cache-then-refresh flow as fetchUserInfo, but for the get_info endpoint and the
     * WbUserInfo cache. The expiry check uses the same getUserInterval value. When nothing is
     * cached and the cache is not yet expired, the caller also receives nothing here.
     */
    private void fetchWeiboUserInfo(WbUserInfoRequest request)
    {
        WbUserInfo info = TencentPrefs.readWbUserInfo(getActivity());
        if (info != null)
        {
            notifyResult(request.getType(),
                    ShareResult.fromCode(getActivity(), 0),
                    request.listener, info);
            if (!request.showDialog)
            {
                Logger.info("You choose no check data lately");
                return;
            }
        }
        if (!TencentPrefs.isWbUserInfoExpired(getActivity(),
                ((PlatformTencentConfig) getPlatformConfig()).getUserInterval()))
        {
            Logger.info("No need to update Weibo UserInfo");
        }
        else
        {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("access_token",
                    TencentPrefs.readAccessToken(getActivity()));
            params.put("oauth_consumer_key", getPlatformConfig().getAppKey());
            params.put("openid", TencentPrefs.readOpenId(getActivity()));
            WeiboRequest r = new WeiboRequest(
                    "https://graph.qq.com/user/get_info", params);
            notifyResult(request.getType(), new ShareResult(
                            -1001, ""),
                    request.listener);
            WbUserInfoCallback l = new WbUserInfoCallback(this, request);

            if (request.useCache)
            {
                WeiboHttpClient.getInstance().executeAsync(l, r);
            }
            else
            {
                WeiboHttpClient.getInstance().executeSync(l, r);
            }
        }
    }

    private void fetchAlbumList(AlbumListRequest request)
    {
        // forceRefresh skips both the cached result and the expiry check and always goes to the
        // network.
        if (!request.forceRefresh)
        {
            // A null list means nothing is cached. An empty but non-null list still counts as a
            // cached result and is reported with code 0.
            List<AlbumInfo2> infos = TencentPrefs.readAlbumInfo(getActivity());
            if (infos != null)
            {
                notifyResult(request.getType(),
                        ShareResult.fromCode(getActivity(), 0),
                        request.listener, infos);
                if (!request.showDialog)
                {
                    Logger.info("You choose no check data lately");
                    return;
                }
            }
            // Album data has its own interval, getAlbumInterval, separate from the user-info
            // interval. Unlike the two user-info methods, this returns explicitly when the cache
            // is still fresh.
            if (!TencentPrefs.isAlbumInfoExpired(getActivity(),
                    ((PlatformTencentConfig) getPlatformConfig()).getAlbumInterval()))
            {
                Logger.info("No need to update AlbumInfo");
                return;
            }
        }
        // The album request sends only the credential trio of access token, app key and openid,
        // all read from TencentPrefs.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("access_token",
                TencentPrefs.readAccessToken(getActivity()));
        params.put("oauth_consumer_key", getPlatformConfig().getAppKey());
        params.put("openid", TencentPrefs.readOpenId(getActivity()));

        WeiboRequest r = new WeiboRequest(
                "https://graph.qq.com/photo/list_album", params);
        notifyResult(request.getType(), new ShareResult(
                        -1001, ""),
                request.listener);
        AlbumListCallback l = new AlbumListCallback(this, request);
        // As in the user-info methods, useCache selects the asynchronous run.
        if (request.useCache)
        {
            WeiboHttpClient.getInstance().executeAsync(l, r);
        }
        else
        {
            WeiboHttpClient.getInstance().executeSync(l, r);
        }
    }

    /**
     * Shares one image through ImageShareHelper, using the token of the current session, and
     * creates a session only when none exists. request.imageUri is required; a null URI is
     * reported as -1004 before any session is made.
     */
    private void shareMusic(ShareImageRequest request)
    {
        if (request.imageUri == null)
        {
            notifyResult(request.getType(),
                    ShareResult.fromCode(getActivity(),
                            -1004), request.listener);
        }
        else
        {
            if (tencent == null)
            {
                tencent = TokenSession.create(getPlatformConfig().getAppKey(), getActivity());
            }
            ImageShareHelper helper = new ImageShareHelper(
                    tencent.getToken());
            // The helper receives the activity, the image URI, a ShareImageCallback tied to this
            // request, and the platform's fade_out animation resource.
            helper.start(getActivity(), request.imageUri,
                    new ShareImageCallback(this, request), android.R.anim.fade_out);
        }
    }

    /**
     * Turns a server or SDK error code into a ShareResult whose message comes from string
     * resources. One group of codes does not keep its code: it returns ShareResult.fromCode(-1002)
     * directly. Every other code keeps its own value in the result.
     */
    @Override
    public ShareResult getSinaError(int code)
    {
        // This default also marks a code with no entry. The check after the switch compares
        // against it, so unknown codes get their number appended.
        int resId = ResourceIds.share_error_unknow;
        switch (code)
        {
            // Both negative and positive values fall into this group, and all of them give the
            // same -1002 result, so the listener cannot tell them apart.
            case -64:
            case -23:
            case -22:
            case -21:
            case -1:
            case 1002:
            case 100013:
            case 100014:
            case 100015:
            case 100016:
            case 100030:
                return ShareResult.fromCode(getActivity(),
                        -1002);
            case 1:
                resId = ResourceIds.tencent_error_20;
                break;
            case 2:
                resId = ResourceIds.tencent_error_21;
                break;
            case 3:
                resId = ResourceIds.tencent_error_22;
                break;
            case 4:
                resId = ResourceIds.tencent_error_23;
                break;
            case 5:
                resId = ResourceIds.tencent_error_24;
                break;
            case 6:
                resId = ResourceIds.tencent_error_25;
                break;
            case 7:
                resId = ResourceIds.tencent_error_26;
                break;
            case 3801:
                resId = ResourceIds.tencent_error_19;
                break;
            // Ten consecutive codes, 100000 to 100009, share a single message.
            case 100000:
            case 100001:
            case 100002:
            case 100003:
            case 100004:
            case 100005:
            case 100006:
            case 100007:
            case 100008:
            case 100009:
                resId = ResourceIds.tencent_error_1;
                break;
            case 100010:
                resId = ResourceIds.tencent_error_2;
                break;
            case 100011:
                resId = ResourceIds.tencent_error_3;
                break;
            case 100012:
                resId = ResourceIds.tencent_error_4;
                break;
            case 100017:
                resId = ResourceIds.tencent_error_5;
                break;
            case 100018:
                resId = ResourceIds.tencent_error_6;
                break;
            case 100019:
                resId = ResourceIds.tencent_error_7;
                break;
            case 100020:
                resId = ResourceIds.tencent_error_8;
                break;
            case 100021:
                resId = ResourceIds.tencent_error_9;
                break;
            case 100022:
                resId = ResourceIds.tencent_error_10;
                break;
            case 100023:
                resId = ResourceIds.tencent_error_11;
                break;
            case 100024:
                resId = ResourceIds.tencent_error_12;
                break;
            case 100025:
                resId = ResourceIds.tencent_error_13;
                break;
            case 100026:
                resId = ResourceIds.tencent_error_14;
                break;
            case 100027:
                resId = ResourceIds.tencent_error_15;
                break;
            case 100028:
                resId = ResourceIds.tencent_error_16;
                break;
            case 100029:
                resId = ResourceIds.tencent_error_17;
                break;
            case 100031:
                resId = ResourceIds.tencent_error_18;
                break;
        }
        // Example: code 42 has no case, so resId stays share_error_unknow and the summary becomes
        // that text followed by "(42)". Code 3801 maps to tencent_error_19 and gets no number
        // appended.
        String summary = getActivity().getString(resId);
        if (resId == ResourceIds.share_error_unknow)
        {
            summary = summary + "(" + code + ")";
        }
        return new ShareResult(code, summary);
    }

    /**
     * 查看手机上的qq版本是否支持（4.6 及以上）
     */
    public static boolean isQqVersionSupported(Context context)
    {
        // The lookup throws when the package is missing; the exception is swallowed, so pi stays
        // null and the method returns false.
        PackageInfo pi = null;
        try
        {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo("com.tencent.mobileqq", 0);
        }
        catch (android.content.pm.PackageManager.NameNotFoundException e)
        {

        }
        if (pi != null) // 安装qq的情况下检测qq的版本
        {
            // versionName may be null. The resulting exception in split is caught below and turns
            // into false.
            String versonName = pi.versionName;
            Logger.debug("MobileQQ verson" + versonName);
            try
            {
                // The dot is escaped because split takes a regular expression, where an unescaped
                // dot would match every character.
                String[] parts = versonName.split("\\.");
                int l = Integer.parseInt(parts[0]);
                // A version with no dot, such as "8", has no parts[1]. The index exception is
                // caught and the answer is false. A suffix inside the second part, such as
                // "4.6beta", also fails to parse and gives false.
                int h = Integer.parseInt(parts[1]);

                // Only major and minor are compared. "4.6.2" gives true, "4.5.9" false, and "5.0"
                // true because any major above 4 passes.
                return l > 4 || (l == 4 && h >= 6);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Static pass-through helpers that let other classes reach the inherited isContextValid,
     * getActivity, notifyResult and notifyCancel, along with the private fetchVipInfo and the
     * tencent field. Every numbered variant in a family has the same body.
     */
    public static boolean isLoggedIn1(PlatformTencent p) { return p.isContextValid(); }
    public static boolean isLoggedIn2(PlatformTencent p) { return p.isContextValid(); }
    public static boolean isLoggedIn3(PlatformTencent p) { return p.isContextValid(); }
    public static boolean isLoggedIn4(PlatformTencent p) { return p.isContextValid(); }
    public static boolean isLoggedIn5(PlatformTencent p) { return p.isContextValid(); }
    public static boolean isLoggedIn6(PlatformTencent p) { return p.isContextValid(); }
    public static boolean isLoggedIn7(PlatformTencent p) { return p.isContextValid(); }
    public static boolean isLoggedIn8(PlatformTencent p) { return p.isContextValid(); }
    public static boolean isLoggedIn9(PlatformTencent p) { return p.isContextValid(); }
    public static boolean isLoggedIn10(PlatformTencent p) { return p.isContextValid(); }
    public static boolean isLoggedIn11(PlatformTencent p) { return p.isContextValid(); }
    public static boolean isLoggedIn12(PlatformTencent p) { return p.isContextValid(); }
    public static Activity getActivity1(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity2(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity3(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity4(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity5(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity6(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity7(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity8(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity9(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity10(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity11(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity12(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity13(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity14(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity15(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity16(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity17(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity18(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity19(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity20(PlatformTencent p) { return p.getActivity(); }
    public static Activity getActivity21(PlatformTencent p) { return p.getActivity(); }
    /**
     * Passes the action, result, listener and extra arguments unchanged to notifyResult.
     */
    public static void forwardRequest1(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest2(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest3(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest4(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest5(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest6(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest7(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest8(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest9(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest10(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest11(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest12(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest13(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest14(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest15(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest16(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest17(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest18(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest19(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest20(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest21(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest22(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest23(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    public static void forwardRequest24(PlatformTencent p, int action, ShareResult result, PlatformActionListener listener, Object... args) { p.notifyResult(action, result, listener, args); }
    /**
     * Calls the notifyResult overload that takes no listener, passing only the action, the result
     * and the extra arguments.
     */
    public static void forwardError(PlatformTencent p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
    public static void forwardError2(PlatformTencent p, int action, ShareResult result, Object... args) { p.notifyResult(action, result, args); }
    /**
     * Sends a cancel notification for the action at platform level, without a specific listener.
     */
    public static void sendCode(PlatformTencent p, int action) { p.notifyCancel(action); }
    /**
     * Tells the caller's listener about the cancel when one is given; otherwise falls back to the
     * platform-level notifyCancel, so one of the two is always reached.
     */
    public static void forwardCallback(PlatformTencent p, int action, PlatformActionListener listener) { if (listener != null) listener.onCancel(p, action); else p.notifyCancel(action); }
    public static void forwardCallback2(PlatformTencent p, int action, PlatformActionListener listener) { if (listener != null) listener.onCancel(p, action); else p.notifyCancel(action); }
    public static void forwardCallback3(PlatformTencent p, int action, PlatformActionListener listener) { if (listener != null) listener.onCancel(p, action); else p.notifyCancel(action); }
    /**
     * Progress goes only to an explicit listener. With a null listener the update is dropped, and
     * there is no platform-level fallback as there is for cancel.
     */
    public static void forwardResult(PlatformTencent p, int action, int progress, PlatformActionListener listener) { if (listener != null) listener.onProgress(p, action, progress); }
    /**
     * The only path by which fetchVipInfo can receive a null request, which makes it skip the
     * -1001 notice and run asynchronously.
     */
    public static void forwardVipRequest(PlatformTencent p, VipInfoRequest request) { p.fetchVipInfo(request); }
    /**
     * Returns the current session without creating one, so the result is null until a method here
     * has built it, and may be replaced by the next such call.
     */
    public static TokenSession getTencent(PlatformTencent p) { return p.tencent; }
}

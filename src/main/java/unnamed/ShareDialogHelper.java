/*
 * Shows the share dialog and sends content to social apps. showDialog requests share info for a
 * content type and id, inflates the dialog with placeholder click handlers, and registers the
 * helper on EventBus. When a ShareInfoEvent arrives on the main thread, handle rebinds the share
 * buttons to ShareClickListener with the received list. Dismissing the dialog unregisters the
 * helper and clears the dialog. The helper keeps dialogType and mediaId for the listeners it
 * creates. Each static share method checks that its target app is usable; if not, it toasts and
 * returns false, and otherwise it hands a filled request to the platform handler.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvozo.libmtsns.Facebook.PlatformFacebook;
import com.renvozo.libmtsns.Instagram.PlatformInstagram;
import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeibo;
import com.renvozo.libmtsns.Tencent.PlatformTencent;
import com.renvozo.libmtsns.Weixin.PlatformWeixin;
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiMessage;
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiSendMessageRequest;
import com.renvozo.meipaimv.sdk.modelmsg.MeipaiVideoObject;
import com.renvozo.meipaimv.sdk.openapi.MeipaiAPIFactory;
import com.renvozo.meipaimv.sdk.openapi.MeipaiApiImpl;
import com.renvozo.zhi.beauty.app.Beautyme;
import com.renvozo.zhi.beauty.event.ShareInfoEvent;
import com.renvozo.zhi.beauty.model.ShareInfoModel;
import com.renvozo.zhi.beauty.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareDialogHelper {
    private static final boolean DEBUG = DebugConfig.debug;
    private static ShareDialogHelper instance;
    /**
     * Non-null from showDialog until dismissal; ShareDialogDismissListener sets it back to null.
     */
    Dialog dialog;
    /**
     * Content type passed to showDialog. Types 1 and 4 open a complaint in AccuseClickListener,
     * type 2 offers refusing comments, and type 3 hides the report button.
     */
    int dialogType;
    /**
     * Id of the shared content; for type 4 it is compared with the logged-in user's id.
     */
    long mediaId;

    static {
        if (DEBUG) {
            Logger.setLevel(LogLevel2.VERBOSE);
        }
    }

    private ShareDialogHelper() {
    }

    /**
     * Lazily creates the single helper, taking the lock only while it is still null.
     */
    public static ShareDialogHelper getInstance() {
        if (instance == null) {
            synchronized (ShareDialogHelper.class) {
                if (instance == null) {
                    instance = new ShareDialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 微信分享
     */
    public static boolean shareToWeixin(Activity activity, String title, String text, String thumbnail, boolean timeline, PlatformActionListener listener) {
        // Returns false with a toast when Weixin isn't available; otherwise returns true once the
        // request is set up.
        boolean result = true;
        if (!PlatformWeixin.checkWeixinAvailable((Context) activity)) {
            Toast.makeText(activity, R.string.title_share, Toast.LENGTH_SHORT).show();
            result = false;
        } else {
            PlatformWeixin weixin = (PlatformWeixin) PlatformHandlerManager.getHandler(activity, PlatformWeixin.class);

            WeixinImageRequest weixinParams = new WeixinImageRequest();
            weixinParams.withThumbnail = true;
            weixinParams.description = text;
            // The title argument is put into the webpage url, while the display title comes from a
            // string resource.
            weixinParams.webpageUrl = title;
            weixinParams.toTimeline = timeline;
            weixinParams.ready = true;
            weixinParams.title = activity.getString(R.string.title_share);

            // A null listener gets the default WeixinShareListener, which only shows toasts; the
            // other share methods follow the same pattern.
            if (listener == null) {
                weixin.setActionListener(new WeixinShareListener(activity));
            } else {
                weixin.setActionListener((listener));
            }

            // The request is executed from WeixinBitmapCallback after the thumbnail loads or fails
            // to load. A loaded bitmap is attached scaled to half its width and height.
            if (!TextUtils.isEmpty(thumbnail)) {
                ImageLoader.loadImage(activity, thumbnail, new WeixinBitmapCallback(weixinParams, weixin));
            }
        }

        return result;
    }

    /**
     * QQ分享
     */
    public static boolean shareToQq(Activity activity, String title, String text, String thumbnail, PlatformActionListener listener) {
        // Requires PackageUtils.checkInstall to return exactly 1 for the QQ package; any other
        // value toasts and returns false. Otherwise the request runs at once, with the thumbnail
        // as the only image path, or with no path when the thumbnail is empty.
        boolean result = true;

            int installedVersion = PackageUtils.checkInstall(activity, "com.tencent.mobileqq");
            if (installedVersion != 1) {
                Toast.makeText(activity, R.string.toast_no_qq, Toast.LENGTH_SHORT).show();
                result = false;
            } else {
                PlatformTencent tencent = (PlatformTencent) PlatformHandlerManager.getHandler(activity, PlatformTencent.class);

                ShareMultiImageRequest qqParams = new ShareMultiImageRequest();
                ArrayList<String> paths = new ArrayList<String>();
                if (!TextUtils.isEmpty(thumbnail)) paths.add(thumbnail);
                qqParams.ready = true;
                qqParams.imagePaths = paths;
                qqParams.summary = text;
                qqParams.imagePath = title;

                if (listener == null) {
                    tencent.setActionListener(new QqShareListener(activity));
                } else {
                    tencent.setActionListener(listener);
                }

                tencent.execute(qqParams);
            }
        return result;
    }

    /**
     * Facebook图文分享
     */
    public static boolean shareToFacebook(Activity activity, String imageUrl, String description, String videoUrl, PlatformActionListener listener) {
        // Uses the same install rule as QQ: only a checkInstall result of 1 proceeds. The image,
        // description and video url map to picture, description and link, and the share runs at
        // once.
        boolean result = true;
        int installedVersion = PackageUtils.checkInstall(activity, "com.facebook.katana");
        if (installedVersion != 1) {
            Toast.makeText(activity, R.string.toast_no_facebook, Toast.LENGTH_SHORT).show();
            result = false;
        } else {
            PlatformFacebook facebook = (PlatformFacebook) PlatformHandlerManager.getHandler(activity,
                    PlatformFacebook.class);

            LinkShareContent facebookParams = new LinkShareContent();
            facebookParams.picture = imageUrl;
            facebookParams.description = description;
            facebookParams.link = videoUrl;
            facebookParams.ready = true;
            facebookParams.actions = "";

            if (listener == null) {
                facebook.setActionListener(new FacebookShareListener2(activity));
            } else {
                facebook.setActionListener((listener));
            }

            facebook.execute(facebookParams);
        }
        return result;
    }

    /**
     * 微博分享
     */
    public static boolean shareToWeibo(Activity activity, String imageUrl, String desc, String thumbUrl, PlatformActionListener listener) {
        // Proceeds only when isWeiboSupported passes. desc fills the task's desc, text and title
        // alike. As with Weixin, the task is executed from WeiboBitmapCallback after the thumbnail
        // loads or fails.
        boolean result = true;

        if (!isWeiboSupported(activity)) {
            Toast.makeText(activity, R.string.toast_no_weibo, Toast.LENGTH_SHORT).show();
            result = false;
        } else {
            ImageShareTask imageShareTask = new ImageShareTask();
            PlatformSinaWeibo weibo = (PlatformSinaWeibo) PlatformHandlerManager.getHandler(activity, PlatformSinaWeibo.class);

            imageShareTask.desc = desc;
            imageShareTask.text = desc;
            imageShareTask.title = desc;
            imageShareTask.imageUrl = imageUrl;

            if (listener == null) {
                weibo.setActionListener(new WeiboShareListener(activity));
            } else {
                weibo.setActionListener(listener);
            }

            if (!TextUtils.isEmpty(thumbUrl)) {
                ImageLoader.loadImage(activity, thumbUrl, new WeiboBitmapCallback(imageShareTask, weibo));
            }
        }

        return result;
    }

    /**
     * Instagram分享
     */
    public static boolean shareToInstagram(Activity activity, String videoUrl, String thumbnail) {
        // Here only a checkInstall result of 0 blocks the share, so any non-zero value proceeds.
        // No action listener is set.
        boolean result = true;

            int installedVersion = PackageUtils.checkInstall(activity, "com.instagram.android");
            if (installedVersion == 0) {
                Toast.makeText(activity, R.string.toast_no_instagram, Toast.LENGTH_SHORT).show();
                result = false;
            } else {
                PlatformInstagram instagram = (PlatformInstagram) PlatformHandlerManager.getHandler(activity,
                        PlatformInstagram.class);

                MultiFieldShareParams instagramParams = new MultiFieldShareParams();
                instagramParams.url = videoUrl;
                instagramParams.ready = true;
                instagramParams.message = thumbnail;
                instagramParams.enabled = true;
                instagramParams.title = activity.getString(R.string.toast_no_instagram);

                instagram.execute(instagramParams);
            }

        return result;
    }

    /**
     * 美拍分享
     */
    public static boolean shareToMeipai(Activity activity, String localPath) {
        // Refuses the share with a toast when the installed app doesn't support the API. Otherwise
        // it sends the local video path with scene 0, using the current time in milliseconds, as a
        // decimal string, for the transaction id.
        boolean result = true;

        MeipaiApiImpl meipaiApi = MeipaiAPIFactory.createMeipaiApi(Beautyme.getInstance(), "YOUR_MEIPAI_APP_KEY", true);

        if (!meipaiApi.isMeipaiAppSupportAPI()) {
            Toast.makeText(activity, R.string.toast_no_meipai, Toast.LENGTH_SHORT).show();
            result = false;
        } else {

            MeipaiMessage message = new MeipaiMessage();

            MeipaiVideoObject meipaiVideoObject = new MeipaiVideoObject();

            meipaiVideoObject.videoPath = localPath;

            message.setMediaObject(meipaiVideoObject);

            MeipaiSendMessageRequest meipaiReq = new MeipaiSendMessageRequest();
            meipaiReq.setMessage(message);
            meipaiReq.setTransaction(String.valueOf(System.currentTimeMillis()));
            meipaiReq.setScene(0);
            meipaiApi.sendRequest(activity, meipaiReq);
        }

        return result;
    }

    /**
     * 复制
     */
    public static void copyToClipboard(Activity activity, String shareUrl) {
        // Puts the url on the clipboard as plain text labelled "text" and confirms with a toast.
        ClipboardManager cm = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE));
        ClipData data = ClipData.newPlainText("text", shareUrl);
        cm.setPrimaryClip(data);
        Toast.makeText(activity, activity.getString(R.string.toast_already_duplicated), Toast.LENGTH_SHORT).show();
    }

    private static boolean isWeiboSupported(Activity activity) {
        // Registers with the Weibo SDK using the configured app key. It then requires the Weibo
        // app to be installed and to report a supported version of at least 10351; for example,
        // 10350 fails.
        boolean result = false;

        WeiboSdkInfo weiboSdkInfo = WeiboApiFactory.create(activity,
                PlatformHandlerManager.getPlatformConfig(activity, PlatformSinaWeibo.class).getAppKey());
        weiboSdkInfo.registerApp();
        if (weiboSdkInfo.isWeiboAppInstalled()) {
            int version = weiboSdkInfo.getWeiboAppSupportedVersion();
            if (version >= 10351) {
                result = true;
            }
        }

        return result;
    }

    public static ShareInfoModel findShareInfo(List<ShareInfoModel> shareInfos, int shareType) {
        // Returns the first item whose type equals shareType; failing that, the last type-0 item,
        // or null. For example, types [0, 2, 0] with shareType 5 return the third item, and with
        // shareType 2 they return the second.
        ShareInfoModel commonShareInfo = null;
        ShareInfoModel shareInfo = null;
        for (ShareInfoModel item : shareInfos) {
            if (item.type == shareType) {
                shareInfo = item;
                break;
            }
            if (item.type == 0) {
                commonShareInfo = item;
            }
        }

        if (shareInfo == null) {
            shareInfo = commonShareInfo;
        }

        return shareInfo;
    }

    public Dialog showDialog(Activity activity, int dialogType, long mediaId) {
        // A type of zero or below opens nothing.
        if (dialogType <= 0) {
            return null;
        }

        // Returns null when showNoNetworkToast returns true.
        if (NetworkUtil.showNoNetworkToast()) {
            return null;
        }

        // While a dialog exists, this call closes it, ignoring any dismiss error, instead of
        // opening another, and returns null.
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
            return null;
        }
        // Type and id are stored before the listeners are created, so that AccuseClickListener and
        // bindAccuseView read the current values.
        this.dialogType = dialogType;
        this.mediaId = mediaId;
        RequestManager.getInstance().shareContent(dialogType, mediaId, null);

        // handle receives ShareInfoEvent only while the helper is registered, so registration
        // comes before the dialog is shown.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        dialog = new Dialog(activity, R.style.share_dialog);
        // The English layout is the default; the Chinese layout is used when isVersionLocale
        // returns false.
        int layoutResourceId = R.layout.share_dialog_login_english;
        if (!RequestManager.isVersionLocale()) {
            layoutResourceId = R.layout.share_dialog_login_chinese;
        }
        View view = View.inflate(activity, layoutResourceId, null);
        View btnClose = view.findViewById(R.id.dialog_close);
        btnClose.setOnClickListener(new DialogCloseListener(this));
        // Until share info arrives, every share button only shows the hint_coming_soon toast;
        // handle replaces these listeners.
        bindShareClicks(view, new ToastClickListener(this, activity));
        bindAccuseView(view);
        dialog.setContentView(view);
        // The dismiss listener undoes the EventBus registration and clears dialog, which lets the
        // next showDialog open a new one.
        dialog.setOnDismissListener(new ShareDialogDismissListener(this));
        DialogWindowUtils.applyDialogStyle(dialog);
        dialog.show();

        return dialog;
    }

    private void bindAccuseView(View root) {
        // Type 3 hides the report view, type 2 turns it into a refuse-comment action, type 4 hides
        // it when the logged-in user's id equals mediaId, and other types show it. The click
        // listener is attached in every case.
        TextView accuseView = (TextView) root.findViewById(R.id.dialog_accuse);
        if (dialogType == 3) {
            // INVISIBLE keeps the view's space in the layout.
            accuseView.setVisibility(View.INVISIBLE);
            accuseView.setClickable(false);
        } else if (dialogType == 2) {
            accuseView.setVisibility(View.VISIBLE);
            accuseView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bg_text_drawable_time, 0, 0);
            accuseView.setText(R.string.text_share_refuse_comment);
            accuseView.setClickable(true);
        } else if (dialogType == 4) {
            UserModel user = UserManager.getUser();
            if (user != null && user.id == mediaId) {
                accuseView.setVisibility(View.INVISIBLE);
            } else {
                accuseView.setVisibility(View.VISIBLE);
            }
        } else {
            accuseView.setVisibility(View.VISIBLE);
        }
        accuseView.setOnClickListener(new AccuseClickListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(ShareInfoEvent event) {
        List<ShareInfoModel> shareInfos = event.shareInfos;
        if (shareInfos == null || shareInfos.size() <= 0) {
            return;
        }

        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        bindShareClicks(dialog.getWindow().getDecorView(), new ShareClickListener(this, shareInfos));
    }

    private void bindShareClicks(View view, View.OnClickListener listener) {
        // All six button ids must exist in the view; otherwise findViewById returns null and
        // setOnClickListener throws.
        View shareWechatTimeline = view.findViewById(R.id.share_wechat_timeline);
        shareWechatTimeline.setOnClickListener(listener);

        View shareWechat = view.findViewById(R.id.share_wechat);
        shareWechat.setOnClickListener(listener);

        View shareLink = view.findViewById(R.id.share_link);
        shareLink.setOnClickListener(listener);

        View shareQq = view.findViewById(R.id.share_qq);
        shareQq.setOnClickListener(listener);

        View shareWeibo = view.findViewById(R.id.share_weibo);
        shareWeibo.setOnClickListener(listener);

        View shareMore = view.findViewById(R.id.dialog_more);
        shareMore.setOnClickListener(listener);
    }

}

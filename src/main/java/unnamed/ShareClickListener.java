/*
 * Handles taps on the buttons of a share dialog. Each platform button looks up its entry in the
 * list by a fixed code through ShareDialogHelper.findShareInfo. It then hands the entry's URL,
 * text and image to that platform's ShareDialogHelper method, initialising the preference helper
 * where the branch calls one. The link and more buttons both use the entry with code 0, to copy
 * the URL or to open the system share chooser. After any tap, the owning dialog is closed if it is
 * showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvozo.zhi.beauty.R;
import com.renvozo.zhi.beauty.model.ShareInfoModel;

import java.util.List;

public class ShareClickListener implements View.OnClickListener {
    final ShareDialogHelper shareDialog;
    private List<ShareInfoModel> shareInfos;


    /**
     * The list is raw and is read as ShareInfoModel entries, so it must hold only those.
     */
    public ShareClickListener(ShareDialogHelper shareDialogHelper, List list) {
        shareDialog = shareDialogHelper;
        shareInfos = list;

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // When no entry exists for the tapped platform, nothing is shared, but the dialog is still
        // closed below.
        if (id == R.id.share_wechat) {
            ShareInfoModel weixin = ShareDialogHelper.findShareInfo(shareInfos, 2);
            if (weixin != null) {
                WeixinPrefs.init(view.getContext());
                // The parent view's context must be an Activity, or the cast throws
                // ClassCastException. This button passes false where the share_wechat_timeline
                // button passes true.
                ShareDialogHelper.shareToWeixin((Activity) ((View) view.getParent()).getContext(), weixin.share_url, weixin.share_text, weixin.share_image, false, null);
            }
        } else if (id == R.id.share_qq) {
            ShareInfoModel qq = ShareDialogHelper.findShareInfo(shareInfos, 8);
            // Here the preferences are initialised before the entry is checked, so this runs even
            // when no entry with code 8 exists.
            TencentPrefs.init(view.getContext());
            if (qq != null) {
                ShareDialogHelper.shareToQq((Activity) ((View) view.getParent()).getContext(), qq.share_url, qq.share_text, qq.share_image, null);
            }
        } else if (id == R.id.share_weibo) {
            WeixinPrefs.init(view.getContext());
            ShareInfoModel weibo = ShareDialogHelper.findShareInfo(shareInfos, 1);
            if (weibo != null) {
                ShareDialogHelper.shareToWeibo((Activity) ((View) view.getParent()).getContext(), weibo.share_url, weibo.share_text, weibo.share_image, null);
            }
        } else if (id == R.id.share_facebook) {
            FacebookPrefs.init(view.getContext());
            ShareInfoModel facebook = ShareDialogHelper.findShareInfo(shareInfos, 4);
            if (facebook != null) {
                ShareDialogHelper.shareToFacebook((Activity) ((View) view.getParent()).getContext(), facebook.share_url, facebook.share_text, facebook.share_image, null);
            }
        } else if (id == R.id.share_wechat_timeline) {
            WeixinPrefs.init(view.getContext());
            ShareInfoModel weixin_pyquan = ShareDialogHelper.findShareInfo(shareInfos, 7);
            if (weixin_pyquan != null) {
                ShareDialogHelper.shareToWeixin((Activity) ((View) view.getParent()).getContext(), weixin_pyquan.share_url, weixin_pyquan.share_text, weixin_pyquan.share_image, true, null);
            }
        } else if (id == R.id.share_link) {
            ShareInfoModel h5 = ShareDialogHelper.findShareInfo(shareInfos, 0);
            if (h5 != null) {
                ShareDialogHelper.copyToClipboard((Activity) ((View) view.getParent()).getContext(), h5.share_url);
            }
        } else if (id == R.id.dialog_more) {
            ShareInfoModel more = ShareDialogHelper.findShareInfo(shareInfos, 0);
            if (more != null) {
                // The chooser gets one plain-text line: the share text, a space, then the URL.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, more.share_text + " " + more.share_url);
                Activity activity = (Activity) ((View) view.getParent()).getContext();
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.title_share)));
            }
        }
        // Runs for every tap, including ids not matched above, so any click on this listener
        // closes a showing dialog.
        if (shareDialog.dialog != null && shareDialog.dialog.isShowing()) {
            shareDialog.dialog.dismiss();
        }
    }
}

/*
 * Answers connectivity questions from the system ConnectivityManager and shows or hides a
 * placeholder inside a content view. The no-argument checks use the Beautyme application instance
 * as context. Both status methods find the placeholder by R.id.status_view, so the view added on
 * the first show is reused by later calls.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renvozo.zhi.beauty.app.Beautyme;

public class NetworkUtil {
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(Beautyme.getInstance());
    }

    /**
     * Returns false when the service or an active network is missing, otherwise the network's
     * isAvailable flag.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 如果没有网络，弹出提示
     *
     * @return 没有网络时返回true
     */
    public static boolean showNoNetworkToast() {
        if (!isNetworkAvailable()) {
            Toast.makeText(Beautyme.getInstance().getApplicationContext(), R.string.commen_network_err,
                    Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) Beautyme.getInstance().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo aNet = cm.getActiveNetworkInfo();
        // Requires a connected active network whose type name matches WIFI ignoring case; any
        // other type or no network gives false.
        return aNet != null && aNet.isConnected()
                && "WIFI".equalsIgnoreCase(aNet.getTypeName());
    }

    /**
     * 显示网络异常图像提示
     * 如果传入的view为null，不做任何处理
     */
    public static void showStatusView(ViewGroup contentView, StatusViewProvider provider) {
        if (contentView != null) {
            View statusView = contentView.findViewById(R.id.status_view);
            // provider must be non-null whenever contentView is, because it is read before the
            // branch.
            int fixedHeight = provider.getFixedHeight();
            if (statusView == null) {
                statusView = ViewGroup.inflate(contentView.getContext(), provider.getLayoutId(), null);
                statusView.setId(R.id.status_view);
                // A fixed height of 0 means the view fills the parent; any other value is used as
                // the height in pixels.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        fixedHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : fixedHeight);
                contentView.addView(statusView, layoutParams);
                // onViewInflated runs only on this first inflation, not when an existing view is
                // reused.
                provider.onViewInflated(statusView);
            } else {
                // A reused view keeps its earlier height when the provider now returns 0; only a
                // non-zero height is applied.
                if (fixedHeight != 0) {
                    statusView.getLayoutParams().height = fixedHeight;
                    statusView.requestLayout();
                }
            }
            statusView.setVisibility(View.VISIBLE);
        }
    }

    public static void hideStatusView(ViewGroup contentView) {
        if (contentView != null) {
            View statusView = contentView.findViewById(R.id.status_view);
            if (statusView != null) {
                // Hidden with GONE rather than removed, so the next showStatusView finds and
                // reuses it.
                statusView.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Gates playback on the network type. On a connected network that isn't Wi-Fi, until the user has
 * confirmed once, it shows a continue/cancel tip and reports not ready. With no network at all, or
 * on Wi-Fi, it reports ready.
 */
package unnamed;

class NetworkCheck implements StateChecker {
    final VideoCommentFragment fragment;

    NetworkCheck(VideoCommentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns false while the one-time mobile network tip is being shown.
     */
    @Override
    public boolean isReady() {
        // The flag lives in the network_dialog_table preferences and is set only by
        // NetworkConfirmListener.
        if (NetworkUtil.isNetworkAvailable() && !NetworkUtil.isWifiConnected() && !PreferenceStore.getBoolean("network_dialog_table", "network_dialog_is_shown", false)) {
            new DialogBuilder(fragment.getActivity()).setTitle(R.string.send_tip_title).setMessage(R.string.send_tip_title2).setPositiveButton(R.string.send_tip_continue, new NetworkConfirmListener(this)).setNegativeButton(R.string.cancel, new NetworkCancelListener(this)).show();
            return false;
        }
        return true;
    }
}

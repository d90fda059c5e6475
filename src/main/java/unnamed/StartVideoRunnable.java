/*
 * Runs 500 ms after VideoListFragment.startVideo2 posts it. It starts auto play only when the
 * fragment still counts as visible, the screen is on and its activity is on top; otherwise it logs
 * the reason at error level.
 */
package unnamed;

class StartVideoRunnable implements Runnable {
    final VideoListFragment fragment;
    final String tag;

    StartVideoRunnable(VideoListFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Visibility is checked again at run time because the pager hint may have changed during
        // the delay. Outside a pager the fragment always counts as visible.
        if (!fragment.inPager || fragment.getUserVisibleHint()) {
            if (VideoListFragment.DEBUG) {
                LogUtil.debug(fragment.logTag + ":play", "startVideo(): tag=" + tag + ", mInPager=" + fragment.inPager + ", getUserVisibleHint()=" + fragment.getUserVisibleHint());
            }
            if (fragment.isScreenOn2() && fragment.isActivityOnTop()) {
                LogUtil.info(fragment.logTag + ":play", "startVideo(): tag=" + tag + ", autoPlay()");
                fragment.scrollListener.autoPlay2();
                return;
            }
            LogUtil.error(fragment.logTag + ":play", "startVideo(): tag=" + tag + ", isScreenOn=" + fragment.isScreenOn2() + ", isActivityOnTop()=" + fragment.isActivityOnTop());
        }
    }
}

/*
 * Adds pause tracking, a network-error toast and a process-wide guard against rapid repeated
 * clicks on top of the fragment activity base.
 */
package com.renvozo;

import android.os.Bundle;
import android.widget.Toast;

import unnamed.StringIds2;

public class MTBaseActivity extends BaseFragmentActivity {

    /**
     * Starts false, set true in onPause and cleared in onResume.
     */
    protected boolean paused = false;//默认为false(第一次开启)

    // 防止连续点击事件
    private static long lastClickTime;

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showNetworkError() {
        Toast.makeText(this, StringIds2.mta_error_network, Toast.LENGTH_SHORT).show();
    }


    // 距上次调用不足 tolerance 毫秒时返回 true，并记录本次调用时间
    public static synchronized boolean isRapidRepeat(long tolerance) {
        // lastClickTime is static, so all instances share one timer; on the first call it is 0 and
        // the result is false. With tolerance 500 and a previous call 300 ms ago, the result is
        // true.
        boolean rapidRepeat = System.currentTimeMillis() - lastClickTime < tolerance;
        // The time is recorded even when the call is rejected, so repeated taps keep pushing the
        // window forward.
        lastClickTime = System.currentTimeMillis();
        return rapidRepeat;
    }
}

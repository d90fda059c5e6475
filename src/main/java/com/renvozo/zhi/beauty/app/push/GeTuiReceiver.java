package com.renvozo.zhi.beauty.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's push receiver. It keeps the unread message counts per type ("follower", "subscribe",
 * "comment", "praise", "system") that the server reports, for the badges on the me screen.
 */
public class GeTuiReceiver extends BroadcastReceiver {

    private static final Map<String, Integer> unreadCounts = new HashMap<String, Integer>();

    /**
     * Told when the push client id has been sent to the server.
     */
    public interface GeTuiClientIdUploadCallBack {
    }

    /**
     * A type the server has not reported yet counts as 0.
     */
    public static synchronized int getUnreadCount(String type) {
        Integer count = unreadCounts.get(type);
        return count != null ? count : 0;
    }

    public static synchronized void updateUnreadCount(String type, int count) {
        unreadCounts.put(type, count);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

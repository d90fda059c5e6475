package com.renvozo.zhi.beauty.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.PushConsts;
import com.renvozo.zhi.beauty.model.PushModel;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import unnamed.PreferenceStore;
import unnamed.RequestManager;

/**
 * The app's push receiver. It keeps the unread message counts per type ("follower", "subscribe",
 * "comment", "praise", "system") that the server reports, for the badges on the me screen. The push
 * SDK hands it the client id, which goes to the server as the push token (created once, then
 * updated when it changes), and pushed messages, on which the counts are fetched again. A message
 * whose payload is push data (a {@link PushModel} in JSON) is shown as the server's notices are.
 */
public class GeTuiReceiver extends BroadcastReceiver {

    private static final String PREFS = "push";
    private static final String KEY_CLIENT_ID = "client_id";

    private static final Map<String, Integer> unreadCounts = new HashMap<String, Integer>();

    /**
     * Told when the push client id has been sent to the server.
     */
    public interface GeTuiClientIdUploadCallBack {
        void onUploaded(String clientId);
    }

    /** Remembers the client id the server holds, so a new one replaces it. */
    private static class ClientIdStore implements GeTuiClientIdUploadCallBack {
        @Override
        public void onUploaded(String clientId) {
            PreferenceStore.putString(PREFS, KEY_CLIENT_ID, clientId);
        }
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
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        switch (extras.getInt(PushConsts.CMD_ACTION)) {
            case PushConsts.GET_CLIENTID:
                uploadClientId(extras.getString("clientid"));
                break;
            case PushConsts.GET_MSG_DATA:
                // A pushed message tells of new messages: the counts are fetched again.
                RequestManager.getInstance().getUnreadCount();
                showPushData(extras.getByteArray("payload"));
                break;
        }
    }

    private static void showPushData(byte[] payload) {
        if (payload == null) {
            return;
        }
        try {
            PushModel model = new Gson().fromJson(new String(payload, StandardCharsets.UTF_8), PushModel.class);
            if (model != null && model.d != null) {
                RequestManager.dispatchPushData(model.d);
            }
        } catch (JsonSyntaxException e) {
            // Not push data: only the counts are fetched.
        }
    }

    private static void uploadClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        String uploaded = PreferenceStore.getString(PREFS, KEY_CLIENT_ID, null);
        if (uploaded == null) {
            RequestManager.getInstance().registerPushToken(clientId, new ClientIdStore());
        } else if (!uploaded.equals(clientId)) {
            RequestManager.getInstance().updatePushToken(clientId, uploaded, new ClientIdStore());
        }
    }
}

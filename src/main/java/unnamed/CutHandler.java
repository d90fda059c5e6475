package unnamed;

import android.os.Handler;
import android.os.Message;

import com.renvozo.zhi.beauty.app.videocapture.activity.VideoCutActivity;

public class CutHandler extends Handler {
    final VideoCutActivity activity;
    final MessageHandler messageHandler;

    public CutHandler(VideoCutActivity videoCutActivity, MessageHandler messageHandler) {
        activity = videoCutActivity;
        this.messageHandler = messageHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        messageHandler.handleMessage(msg);
    }
}

/*
 * Dispatches the player's handler messages by code: a once-a-second progress refresh, hiding and
 * re-showing the controls, showing the duration, replaying from the current position, and the
 * error overlay. Every branch works on the IJKPlayViewPlayEnd passed in, reading and writing its
 * fields directly.
 */
package com.renvozo.videoplay.view;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import java.util.Locale;

import unnamed.MessageCallback;
import unnamed.R;

public class PlayerMessageHandler implements MessageCallback<IJKPlayViewPlayEnd> {

    @Override
    public void onMessage(IJKPlayViewPlayEnd player, Message msg) {
        switch (msg.what) {
            case 3:
                // The next tick is posted only from inside this branch. If the source is not
                // current or playback has stopped, the one-second loop that message 7 starts comes
                // to an end.
                if (player.isCurrentSource() && player.isPlaying()) {
                    long currentPosition = player.getCurrentPosition();
                    int seekLength = player.seekBar.getMax();
                    // seekPosition only grows here, so the bar does not jump back when the player
                    // reports a position behind an earlier one.
                    if (currentPosition > player.seekPosition) {
                        player.seekPosition = currentPosition;
                    } else {
                        currentPosition = player.seekPosition;
                    }
                    if (player.duration != 0) {
                        // The multiplication is done in long, so it cannot overflow int. With max
                        // 1000, seekPosition 30000 and duration 120000, the progress is 250.
                        int seekPosition = (int) (seekLength * player.seekPosition / player.duration);
                        player.seekBar.setProgress(seekPosition);
                    }
                    currentPosition = (currentPosition > player.duration) ? player.duration : currentPosition;
                    // Positions of an hour or more keep only the minutes within the hour. For
                    // example, 3725000 ms gives 3725 s, which is minute 2, second 5, shown as
                    // 02:05.
                    int second = (int) currentPosition / 1000;
                    int minute = second / 60 % 60;
                    second %= 60;
                    player.currentTimeLabel.setText(String.format(Locale.getDefault(), "%02d:%02d", minute, second));

                    // The refresh re-posts itself every second unless a seek is in progress.
                    if (!player.isSeeking) {
                        player.handler.sendEmptyMessageDelayed(3, 1000);
                    }


                }
                break;
            case 2:
                player.operationCheckBox.setVisibility(View.INVISIBLE);
                player.bottomLayout.setVisibility(View.INVISIBLE);
                player.fullCoverView.setVisibility(View.INVISIBLE);
                break;
            case 7:
                player.handler.sendEmptyMessage(3);
                break;
            case 4:
                player.onPlayButtonClick();
                break;
            case 6:
                if (player.bottomLayout.getVisibility() == View.VISIBLE) {
                    player.operationCheckBox.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                Bundle bundle = msg.getData();
                player.durationLabel.setText(String.format(Locale.getDefault(), "%02d:%02d", bundle.getInt("extra_minute"), bundle.getInt("extra_second")));
                player.requestLayout();
                break;
            case 9:
                player.playCurrentVideo(player.getCurrentPosition());
                break;
            case 1:
                player.pauseIfPlaying();
                player.operationCheckBox.setChecked(false);
                // The error view is inflated from its stub only once. Later messages reuse
                // topLayout and only make it visible.
                if (player.topLayout == null) {
                    ViewStub viewStub = (ViewStub) player.findViewById(R.id.view_stub_net_error);
                    viewStub.inflate();
                    player.topLayout = (RelativeLayout) player.findViewById(R.id.relative_error);
                    View btn_refresh = player.topLayout.findViewById(R.id.btn_refresh);
                    btn_refresh.setOnClickListener(player);
                }
                player.topLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}

/*
 * Configures the shared static player for a new source and starts asynchronous preparation. A
 * caller first sets either a path, or a context and a Uri, and then runs the task. The surface
 * comes from the view given to the constructor, while the listeners go to the player given to the
 * setter.
 */
package com.renvozo.videoplay.view;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

class PlayerPrepareTask implements Runnable {
    final IJKPlayViewPlayEnd videoView;
    String path;

    private IJKPlayViewPlayEnd player;
    Uri uri;
    Context context;

    PlayerPrepareTask(IJKPlayViewPlayEnd videoView) {
        this.videoView = videoView;
    }

    public void setPath(String path, IJKPlayViewPlayEnd player) {
        this.path = path;
        this.player = player;
    }

    public void setUri(Context context, Uri uri, IJKPlayViewPlayEnd player) {
        this.context = context;
        this.uri = uri;
        this.player = player;
    }

    @Override
    public void run() {
        // Locking on the task makes overlapping runs of the same instance take turns; any
        // exception is printed and prepareAsync is then skipped.
        synchronized (this) {
            try {
                IJKPlayViewPlayEnd.player.reset();
                IJKPlayViewPlayEnd.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                IJKPlayViewPlayEnd.setPlayerListeners(this.player);
                IJKPlayViewPlayEnd.player.setSurface(videoView.surface);
                // A non-null context selects the Uri branch, and setPath does not clear a context
                // set by an earlier setUri call.
                if (context != null) {
                    IJKPlayViewPlayEnd.player.setDataSource(context, uri);
                } else {
                    IJKPlayViewPlayEnd.player.setDataSource(path);
                }
                IJKPlayViewPlayEnd.player.setOption(4, "framedrop", 1L);
                IJKPlayViewPlayEnd.player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

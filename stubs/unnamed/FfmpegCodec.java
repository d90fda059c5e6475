// Stand-in for the native library's software decoder (FfmpegCodec) that feeds the hardware encoder. The
// native library can't be had, so starting it fails and the hardware editor falls back to the software editor.
package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;

class FfmpegCodec {

    FfmpegCodec(int width, int height, String path, Context context) {
    }

    void setEncoderInput(ByteBuffer input) {
    }

    boolean start() {
        return false;
    }

    boolean seekTo(long positionUs) {
        return false;
    }

    int getAudioTrackIndex() {
        return -1;
    }

    int getVideoTrackIndex() {
        return -1;
    }

    int readSample(int track, SampleBuffer sample) {
        return -1;
    }

    void releaseSample() {
    }

    int dequeueOutputFrame() {
        return -1;
    }

    ByteBuffer getOutputFrame() {
        return null;
    }

    void stop() {
    }

    void release() {
    }
}

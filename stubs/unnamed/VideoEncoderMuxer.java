// Stand-in for the device's hardware video encoder and muxer (MediaCodec encoder, input surface, MediaMuxer).
// This host has no video encoder, so creating one fails and the hardware editor falls back to the software
// editor, as on a device whose encoder fails.
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;

class VideoEncoderMuxer {

    VideoEncoderMuxer(Context context, int width, int height, int bitrate, File output, int rotation,
                      SampleFormat audioFormat) {
        throw new UnsupportedOperationException("no hardware video encoder on this host");
    }

    void setAudioFormat(MediaFormat format) {
    }

    boolean isHardwareEncoder() {
        return false;
    }

    ByteBuffer getEncoderInput() {
        return null;
    }

    Surface getInputSurface() {
        return null;
    }

    boolean isStarted() {
        return false;
    }

    void writeSampleData(ByteBuffer data, MediaCodec.BufferInfo info) {
    }

    void writeFrame(ByteBuffer frame, int presentationTimeUs) {
    }

    void drainEncoder(boolean endOfStream) {
    }

    void release() {
    }
}

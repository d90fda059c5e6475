package unnamed;

import java.nio.ByteBuffer;

/**
 * One compressed sample read from a track: its bytes, size, flags and time in microseconds.
 */
public class SampleBuffer {
    public ByteBuffer data;
    public int size;
    public int flags;
    public long timeUs;
    final int bufferMode;

    public SampleBuffer(int bufferMode) {
        this.bufferMode = bufferMode;
    }

    /** Gives the sample a new buffer of the given capacity (mode 2 a direct one). */
    public void replaceBuffer(int capacity) {
        data = bufferMode == 2 ? ByteBuffer.allocateDirect(capacity) : ByteBuffer.allocate(capacity);
    }
}

// Stand-in for the OpenGL surface that decoded frames are drawn through into the encoder (an EGL renderer).
// This host can't render, so creating one fails; the hardware editor then falls back to the software editor.
package unnamed;

import android.view.Surface;

class DecoderOutputSurface {

    DecoderOutputSurface(int width, int height, HardwareVideoEditor editor) {
        throw new UnsupportedOperationException("no OpenGL renderer on this host");
    }

    Surface getSurface() {
        return null;
    }

    void awaitNewImage() {
    }

    void renderFrame(Surface target, long presentationTimeUs, float[] transform) {
    }

    void release() {
    }
}

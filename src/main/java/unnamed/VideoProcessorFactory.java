package unnamed;

import android.content.Context;
import android.os.Build;

import com.renvozo.media.tools.editor.VideoEditerAny;

/**
 * Creates the editors of the cut screen, one to read the video and one to cut it: the hardware (MediaCodec)
 * editor where the codec table says the device supports it, else the software editor.
 */
public class VideoProcessorFactory {

    public static VideoEditorBase createPlayer(Context context) {
        return create(context);
    }

    public static VideoEditorBase createCutter(Context context) {
        return create(context);
    }

    private static VideoEditorBase create(Context context) {
        if (new CodecConfigHelper(context).isDeviceSupport(Build.MODEL)) {
            return new HardwareVideoEditor(context);
        }
        return new VideoEditerAny(context);
    }
}

package com.renvozo.zhi.beauty;

import com.renvozo.media.tools.editor.VideoEditer;
import com.renvozo.media.tools.editor.VideoEditerAny;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the native video library behind the software editor's native methods (System.loadLibrary
 * "ffmpeg", which Robolectric skips): it opens a video by reading its metadata, and a cut copies the chosen time
 * range's share of the source bytes to the output path, reporting start, progress and end as the library does.
 * It neither decodes, clips, scales nor draws a watermark. Robolectric binds it (robolectric.properties).
 */
@Implements(VideoEditerAny.class)
public class NativeVideoLibrary {
    private static String openPath;
    private static double duration;

    @Implementation
    protected static boolean nOpen(String path) {
        VideoEditer metadata = new VideoEditer();
        if (!metadata.open(path)) {
            return false;
        }
        openPath = path;
        duration = metadata.getVideoDuration();
        return true;
    }

    @Implementation
    protected static boolean nClose() {
        openPath = null;
        return true;
    }

    @Implementation
    protected static double nGetVideoDuration() {
        return duration;
    }

    @Implementation
    protected static boolean nSetImportMode(int mode, int destRole) {
        return true;
    }

    @Implementation
    protected static boolean nSetWaterMark(String image, int position) {
        return true;
    }

    @Implementation
    protected static boolean nCutVideoWithTime(String outVideo, double start, double end) throws IOException {
        if (openPath == null || start < 0 || end <= start || start >= duration) {
            return false;
        }
        post(1, 0, end - start);
        byte[] source = Files.readAllBytes(new File(openPath).toPath());
        int from = (int) (source.length * start / duration);
        int to = (int) (source.length * Math.min(end, duration) / duration);
        Files.write(new File(outVideo).toPath(), Arrays.copyOfRange(source, from, to));
        post(2, end - start, end - start);
        post(3, end - start, end - start);
        return true;
    }

    private static void post(int event, double progress, double total) {
        ReflectionHelpers.callStaticMethod(VideoEditerAny.class, "_postInfo", ClassParameter.from(int.class, event),
                ClassParameter.from(double.class, progress), ClassParameter.from(double.class, total));
    }
}

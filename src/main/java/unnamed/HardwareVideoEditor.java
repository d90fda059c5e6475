/*
 * Cuts a time range out of an opened video into a new file, cropping it to the clip rectangle and
 * scaling it to the output size. doOpen probes rotation, size, duration and bitrate with a
 * VideoEditer, and doCutVideoWithTime hands the cut to CutTask.runCut, whose worker thread calls
 * cutWithHardware. That method selects the tracks, learns their formats, builds the muxer and
 * takes one of two loops: decodeAndEncode decodes with MediaCodec onto a surface and redraws each
 * frame through transformMatrix, and encodeWithFfCodec takes frames from FfmpegCodec when the
 * muxer's encoder is not hardware. Both loops copy in-range audio samples to the muxer and poll
 * aborted.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.opengl.Matrix;
import android.os.Environment;
import android.util.Log;

import com.renvozo.media.tools.editor.VideoEditer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.util.ArrayList;

@TargetApi(16)
class HardwareVideoEditor extends VideoEditorBase {
    private static final File externalStorageDir = Environment.getExternalStorageDirectory();

    /**
     * The output bitrate set here is read back by getVideoOutputBitrate when cutWithHardware
     * builds the muxer.
     */
    public HardwareVideoEditor(Context context) {
        this.context = context;
        setVideoOutputBitrate(4000000);
    }

    @Override
    protected boolean doOpen(String path) {
        boolean flag = false;
        Object obj = new VideoEditer();
        ((VideoEditer) (obj)).open(path);
        rotation = ((VideoEditer) (obj)).getVideoRotation();
        width = ((VideoEditer) (obj)).getVideoWidth();
        height = ((VideoEditer) (obj)).getVideoHeight();
        duration = ((VideoEditer) (obj)).getVideoDuration();
        bitrate = ((VideoEditer) (obj)).getVideoBitrate();
        ((VideoEditer) (obj)).close();
        // A zero width, height or duration marks the file as unusable, and open reports false.
        if (height == 0 || width == 0 || duration == 0.0D) {
            return flag;
        } else {
            inputPath = path;
            return true;
        }
    }

    @Override
    protected void doClose() {
    }

    @Override
    protected int doGetVideoWidth() {
        return width;
    }

    @Override
    protected int doGetVideoHeight() {
        return height;
    }

    @Override
    protected double doGetVideoDuration() {
        return duration;
    }

    @Override
    protected int doGetVideoRotation() {
        return rotation;
    }

    @Override
    protected int doGetShowWidth() {
        // For 90 or 270 degrees the stored frame is shown sideways, so width and height swap: a
        // 1920x1080 stream with rotation 90 shows as 1080 wide and 1920 high.
        return rotation == 90 || rotation == 270 ? height : width;
    }

    @Override
    protected int _getVideoBitrate() {
        return bitrate;
    }

    @Override
    protected int doGetShowHeight() {
        return rotation == 90 || rotation == 270 ? width : height;
    }

    @Override
    protected void doAbort() {
        if (cutting) {
            aborted = true;
        }
    }

    @Override
    protected boolean doIsAborted() {
        // Reports aborted whenever no cut is in progress, whatever the aborted field holds.
        return cutting ^ true;
    }

    @Override
    protected boolean doCutVideoWithTime(String path, double sp, double ep) throws Exception {
        boolean flag = false;
        try {
            if (getListener() != null)
                getListener().onStart(this);
            cutting = true;
            CutTask.runCut(this, path, sp, ep);
            cutting = false;
            if (!aborted)
                flag = (new File(path)).exists();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The finally block always reports onAbort or onFinish, even when runCut threw, and
            // then throws if the cut neither succeeded nor was aborted; that throw replaces the
            // normal return.
            if (getListener() != null)
                if (aborted)
                    getListener().onAbort(this);
                else
                    getListener().onFinish(this);
            if (!flag && !aborted)
                throw new Exception("Do cut video fail!");
            // Reached whenever the cut was aborted, because the throw above needs aborted to be
            // false, so the flag never carries into the next cut.
            aborted = false;
        }
        return flag;
    }

    void cutWithHardware(String destPath, double startTime, double endTime)
            throws IOException {

        FfmpegCodec hdcodec=null;
        MediaCodec decoder = null;
        DecoderOutputSurface outputSurface = null;
        FileSampleExtractor mediaCodecSS = null;
        TrackSampleSource mediaSampleSource=null;

        int trackIndices[] = new int[2];
        trackIndices[0] = trackIndices[1] = -1;
        int outputSize[] = new int[3];

        FormatHolder packageBufInfo = new FormatHolder();
        SampleBuffer inputPackage = new SampleBuffer(0);

        // computeOutputSize also fills transformMatrix, so it must run before any frame is
        // rendered.
        computeOutputSize(outputSize);
        int outputWidth = outputSize[0];
        int outputHeight = outputSize[1];
        int outputRotation = outputSize[2];

        if (outputWidth == 0 && outputHeight == 0) throw new IllegalStateException("Output video size is zero.! please check input !!");


        try {

            File inputFile = new File(inputPath);
            if (!inputFile.canRead()) {
                throw new FileNotFoundException("Unable to read " + inputFile);
            }
            mediaCodecSS = new FileSampleExtractor(inputPath, null);
            mediaSampleSource = new TrackSampleSource(mediaCodecSS, 2);
            if (!mediaSampleSource.prepare())
            {
                throw new IllegalStateException("Input file sample source prepare fail!");
            }
            // Seconds become microseconds for seeking: a start of 2.5 s gives 2500000.
            long timeInterval = (long) (startTime * 1000000);
            int trackCount = mediaSampleSource.getTrackCount();

            int count = 2;
            // Each video or audio track found is selected at the start position until two have
            // been taken; a later track of the same kind overwrites the stored index.
            for (int i = 0; i < trackCount && count != 0; ++i) {
                SourceTrackInfo trackMediaFormat = mediaSampleSource.getTrackInfo(i);

                if (trackMediaFormat.mimeType.startsWith("video/")) {
                    mediaSampleSource.selectTrack(i, timeInterval);
                    trackIndices[0] = i;
                    --count;
                } else if (trackMediaFormat.mimeType.startsWith("audio/")) {
                    mediaSampleSource.selectTrack(i, timeInterval);
                    trackIndices[1] = i;
                    --count;
                }

            }
            SampleFormat videoTrackFormat = null;
            if (trackIndices[0] >= 0) {
                // Packets are read until the source returns -4, the result this code treats as a
                // format change, and that format later configures the decoder; the audio loop
                // below does the same so the muxer has the audio format when it is built.
                do {
                    if (mediaSampleSource.readData(trackIndices[0], timeInterval, packageBufInfo, inputPackage, false) == -4) {
                        //Format Change
                        videoTrackFormat = packageBufInfo.format;
                    }

                } while (videoTrackFormat == null);
            }

            SampleFormat audioTrackFormat = null;
            if (trackIndices[1] >= 0) {
                do {
                    //Prepare audio format befor muxer start
                    if (mediaSampleSource.readData(trackIndices[1], timeInterval, packageBufInfo, inputPackage, false) == -4) {
                        //Format Change
                        audioTrackFormat = packageBufInfo.format;
                    }

                } while (audioTrackFormat == null);
            }

            File destFile = new File(destPath);
            // Any existing file at the destination is removed before the muxer writes a new one.
            if (destFile.exists()) {
                destFile.delete();
            }


            // The muxer gets the 16-aligned size from computeOutputSize and outputRotation, which
            // that method always sets to 0.
            muxer = new VideoEncoderMuxer(context,outputWidth, outputHeight, getVideoOutputBitrate(),
                    destFile, outputRotation, audioTrackFormat);
            if (audioTrackFormat != null) {
                muxer.setAudioFormat(audioTrackFormat.getFrameworkMediaFormat());
            }

            // Without a hardware encoder, FfmpegCodec reads the input file itself and feeds the
            // muxer's encoder input; otherwise MediaCodec decodes onto outputSurface, whose frames
            // are redrawn into the muxer's input surface.
            if (!muxer.isHardwareEncoder()) {

                hdcodec = new FfmpegCodec(outputWidth, outputHeight, inputFile.toString(), context);
                hdcodec.setEncoderInput(muxer.getEncoderInput());
                if (!hdcodec.start())
                {
                    throw new IllegalStateException("ffCodec start fail!");
                }
                encodeWithFfCodec(hdcodec, startTime, endTime);//muxer video packages
            } else {

                outputSurface = new DecoderOutputSurface(outputWidth, outputHeight, this);

                decoder = MediaCodec.createDecoderByType(videoTrackFormat.mimeType);
                decoder.configure(videoTrackFormat.getFrameworkMediaFormat(), outputSurface.getSurface(), null, 0);
                decoder.start();
                decodeAndEncode(mediaSampleSource,trackIndices, decoder, outputSurface, startTime, endTime);
            }
        } finally {
            // Each resource is released only if it was created, so a failure part way through
            // frees just what exists.
            if (decoder != null) {
                decoder.stop();
                decoder.release();
            }

            if (outputSurface != null) {
                outputSurface.release();
            }
            if (mediaSampleSource != null) {
                mediaSampleSource.release();
                mediaSampleSource.release();
            }

            if (hdcodec != null) {
                hdcodec.stop();
                hdcodec.release();
            }
        }
    }

    /**
     * Builds a 4x4 matrix that maps the clip rectangle onto the whole output, or identity when the
     * clip covers the full shown frame.
     */
    private void computeTransform(int width, int height, float[] transformMatrix, int rotation) {
        if (mClipX != 0 || mClipY != 0 || mClipWidth != getShowWidth() || mClipHeight != getShowHeight()) {
            // With no matrix nothing is written; with a zero output size the matrix is reset to
            // identity, so frames are drawn uncropped.
            if (width == 0 || height == 0 || transformMatrix == null) {
                if (transformMatrix == null) {
                    return;
                }
                Matrix.setIdentityM(transformMatrix, 0);
                return;
            }
            float scale;
            if ((((float) width) * 1.0F) / ((float) height) > (((float) mClipWidth) * 1.0F) / ((float) mClipHeight)) {
                scale = (mClipWidth * height) / mClipHeight;
                scale = ((float) height) / ((float) mClipHeight);
            } else {
                scale = (mClipHeight * width) / mClipWidth;
                float widthScale = ((float) width) / ((float) mClipWidth) * (getShowWidth() / mClipWidth);
                float heightScale = scale / ((float) mClipHeight) * (getShowHeight() / mClipHeight);
            }
            float left;
            float top;
            float cropWidth;
            float cropHeight;
            float frameWidth;
            float frameHeight;
            // map the clip rectangle into the orientation of the decoded frame
            if (ApiLevels.sdkAtLeast21) {
                left = mClipX;
                top = mClipY;
                cropWidth = mClipWidth;
                cropHeight = mClipHeight;
                frameWidth = getShowWidth();
                frameHeight = getShowHeight();
            } else if (rotation == 90) {
                cropWidth = mClipHeight;
                cropHeight = mClipWidth;
                left = mClipY;
                top = getShowWidth() - mClipWidth - mClipX;
                frameWidth = getShowHeight();
                frameHeight = getShowWidth();
            } else if (rotation == 180) {
                cropWidth = mClipWidth;
                cropHeight = mClipHeight;
                left = getShowWidth() - mClipX - mClipWidth;
                top = getShowHeight() - mClipY - mClipHeight;
                frameWidth = getShowWidth();
                frameHeight = getShowHeight();
            } else if (rotation == 270) {
                cropWidth = mClipHeight;
                cropHeight = mClipWidth;
                left = getShowHeight() - mClipHeight - mClipY;
                top = mClipX;
                frameWidth = getShowHeight();
                frameHeight = getShowWidth();
            } else {
                left = mClipX;
                top = mClipY;
                cropWidth = mClipWidth;
                cropHeight = mClipHeight;
                frameWidth = getShowWidth();
                frameHeight = getShowHeight();
            }
            // The rectangle is converted to normalized device coordinates, with y flipped so the
            // top is +1. With a 1920x1080 frame and a clip of 960x540 at 480,270: x0=-0.5, x1=0.5,
            // y0=0.5, y1=-0.5, so xSize=ySize=0.5 and both offsets are 0.
            float x0 = left / frameWidth * 2.0F - 1.0F;
            float x1 = (cropWidth + left) / frameWidth * 2.0F - 1.0F;
            float y0 = -(top / frameHeight * 2.0F - 1.0F);
            float y1 = -((cropHeight + top) / frameHeight * 2.0F - 1.0F);
            float xSize = (x1 - x0) / 2.0F;
            float ySize = (y0 - y1) / 2.0F;
            float xOffset = -((x0 + x1) / 2.0F);
            float yOffset = -((y1 + y0) / 2.0F);
            Matrix.setIdentityM(transformMatrix, 0);
            float[] translateMatrix = new float[16];
            float[] scaleMatrix = new float[16];
            Matrix.setIdentityM(translateMatrix, 0);
            Matrix.setIdentityM(scaleMatrix, 0);
            Matrix.translateM(translateMatrix, 0, xOffset, yOffset, 0.0F);
            Matrix.scaleM(scaleMatrix, 0, 1.0F / xSize, 1.0F / ySize, 1.0F);
            // The product scale*translate moves the clip centre to the origin first and then
            // scales by 1/size, so in the example above the clip is enlarged twice to fill -1 to
            // 1.
            Matrix.multiplyMM(transformMatrix, 0, scaleMatrix, 0, translateMatrix, 0);

            return;
        }

        // The clip equals the full shown frame, so no cropping is applied.
        if (transformMatrix != null) {
            Matrix.setIdentityM(transformMatrix, 0);
        }
    }

    /**
     * Fits the clip's aspect ratio inside sOutputSizeWidth by sOutputSizeHeight and writes width,
     * height and rotation into o. With a 1280x720 box and a 960x960 clip the ratios are 1.78 and
     * 1.0, so the height is kept and the width becomes (int)(720*1.0+0.5)=720.
     */
    private void computeOutputSize(int[] o) {
        int clipWidth;
        int clipHeight;
        float ratioOutput = (((float) sOutputSizeWidth) * 1.0F) / ((float) sOutputSizeHeight);
        float ratioClip = (((float) mClipWidth) * 1.0F) / ((float) mClipHeight);
        if (ratioOutput > ratioClip) {
            clipHeight = sOutputSizeHeight;
            clipWidth = (int) ((((float) sOutputSizeHeight) * ratioClip) + 0.5f);
        } else {
            clipWidth = sOutputSizeWidth;
            clipHeight = (int) ((((float) sOutputSizeWidth) / ratioClip) + 0.5f);
        }
        // The transform is computed from the fitted size before alignment.
        computeTransform(clipWidth, clipHeight, transformMatrix, rotation);
        // Each side is rounded up to a multiple of 16: 1000 becomes 1008, and 720 stays 720.
        o[0] = ((clipWidth + 15) / 16) * 16;
        o[1] = ((clipHeight + 15) / 16) * 16;
        o[2] = 0;
    }

    /**
     * Pumps the source, decoder and encoder in one non-blocking loop until the decoder reports end
     * of stream, a frame past endTime appears, or aborted is set. Each pass moves at most one
     * audio sample to the muxer, one video sample into the decoder and one decoded frame to the
     * encoder.
     */
    void decodeAndEncode(

            TrackSampleSource mediaSampleSource,
            int[] trackIndices,
            MediaCodec decoder,
            DecoderOutputSurface output,
            double startTime,
            double endTime) {
        long startMicros=(long) (1E6 * startTime);
        ByteBuffer[] decoderInputBuffers = decoder.getInputBuffers();
        boolean outputDone = false;
        boolean outputEos = false;
        int outputBufIndex = -1;

        int queuedCount = 0;
        int decodeCount = 0;
        long decodeDurationNs = 0L;
        MediaCodec.BufferInfo decodeBufferInfo = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo encodeBufferInfo = new MediaCodec.BufferInfo();
        boolean audioSampleWrite = false;
        // Audio samples that arrive before the muxer has started are kept here, then written in
        // order just before the next in-range sample once it has started.
        ArrayList<SampleBuffer> cachedSamples = new ArrayList<>(10);
        SampleBuffer inputSample = new SampleBuffer(2);
        inputSample.replaceBuffer(2048);
        SampleBuffer outpuntSample = new SampleBuffer(0);
        while (!outputDone)
        {
            int result;
            if (aborted) {
                break;
            }

            //read audio samples
            if (-3 == mediaSampleSource.readData(trackIndices[1], startMicros, null, inputSample, false)) {
                double pos = (double) inputSample.timeUs / 1e6;
                if (pos >= startTime && pos <= endTime) {

                    if (muxer.isStarted()) { //muxer video start ok,can write package
                        for (SampleBuffer tmp : cachedSamples) {
                            encodeBufferInfo.offset = 0;
                            encodeBufferInfo.size = tmp.size;
                            encodeBufferInfo.flags = tmp.flags;
                            encodeBufferInfo.presentationTimeUs = tmp.timeUs;
                            muxer.writeSampleData(tmp.data, encodeBufferInfo);

                        }
                        if (cachedSamples.size() > 0) {
                            cachedSamples.clear();
                        }
                        encodeBufferInfo.offset = 0;
                        encodeBufferInfo.size = inputSample.size;
                        encodeBufferInfo.flags = inputSample.flags;
                        encodeBufferInfo.presentationTimeUs = inputSample.timeUs;
                        muxer.writeSampleData(inputSample.data, encodeBufferInfo);
                        inputSample.data.clear();
                        audioSampleWrite = true;
                    } else {

                        // The cached buffer is handed over whole and a fresh one allocated, so the
                        // next read cannot overwrite it.
                        cachedSamples.add(inputSample);
                        //build a new
                        inputSample = new SampleBuffer(2);
                        inputSample.replaceBuffer(2048);
                    }
                } else {
                    // Samples outside the range are dropped by clearing the buffer for reuse.
                    inputSample.data.clear();
                }

            }

            // If we don't have a mediaCodec input buffer, try to get one
            // now.
            if (outputBufIndex < 0 && !outputEos) {
                // A zero timeout never blocks; the index is kept across passes until a sample or
                // the end of stream is queued into it.
                outputBufIndex = decoder.dequeueInputBuffer(0);
                if (outputBufIndex >= 0) {
                    // The video sample is read straight into the codec's own input buffer, so its
                    // byte count is the buffer position after the read.
                    outpuntSample.data = decoderInputBuffers[outputBufIndex];
                    outpuntSample.data.clear();
                }
            }

            // If we have a mediaCodec input buffer, feed it data.
            if (outputBufIndex >= 0) {
                result = mediaSampleSource.readData(trackIndices[0],
                        startMicros, null, outpuntSample, false);
                if (-3 == result && !outputEos) { // feed the video sample to the decoder
                    decoder.queueInputBuffer(outputBufIndex, 0,
                            outpuntSample.data.position(), outpuntSample.timeUs, 0);
                    outputBufIndex = -1;
                    ++queuedCount;
                } else if (-1 == result) { // end of stream, send an empty EOS package
                    // The end-of-stream buffer is queued once; outputEos then stops further input
                    // dequeues.
                    decoder.queueInputBuffer(outputBufIndex, 0, 0, 0,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);//EOS packet has no data
                    outputEos = true;
                    outputBufIndex = -1;
                }

            }

            if (outputDone) {
                continue;
            }

            // Also non-blocking; the status is either a negative info code or the index of a
            // decoded buffer.
            int decoderStatus = decoder.dequeueOutputBuffer(decodeBufferInfo, 0);
            if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // not important for us, since we're using Surface
            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                decoder.getOutputFormat();
            } else if (decoderStatus < 0) {
                logDebug("unexpected result from decoder.dequeueOutputBuffer: " + decoderStatus);
            } else if (decoderStatus >= 0) { // regular mediaCodec output image
                // buffer index
                {
                    if ((decodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                        continue;
                    }

                    // A buffer is rendered if it has data or, when empty, if its timestamp is not
                    // negative.
                    boolean doRender = (decodeBufferInfo.size != 0);
                    if (!doRender && decodeBufferInfo.size == 0 && decodeBufferInfo.presentationTimeUs >= 0) {
                        doRender = true;
                    }
                    long mark = System.nanoTime();

                    decoder.releaseOutputBuffer(decoderStatus, doRender);
                    if (doRender) {
                        // Releasing with true sends the frame to outputSurface, and awaitNewImage
                        // waits for it to arrive before it is redrawn.
                        output.awaitNewImage();

                        double pos = (double) decodeBufferInfo.presentationTimeUs / 1E6;
                        double totalSecond = endTime - startTime;
                        // Frames before startTime are decoded and dropped, and the first frame
                        // after endTime ends the loop.
                        if (pos < startTime ||
                                pos > endTime)//这个分支判断丢弃或继续视频帧
                        {
                            if (pos > endTime) {
                                outputDone = true;
                            }
                            continue;
                        }

                        // The frame is drawn through transformMatrix into the encoder's input
                        // surface, then drainEncoder(false) is called, the non-final form of the
                        // true call CutTask makes at the end.
                        output.renderFrame(muxer.getInputSurface(), decodeBufferInfo.presentationTimeUs, transformMatrix);
                        muxer.drainEncoder(false);

                        long duration = (System.nanoTime() - mark);
                        decodeDurationNs += duration;
                        decodeCount++;
                        if (getListener() != null) {
                            // Progress is relative to the range: with a start of 10 s, an end of
                            // 20 s and a frame at 13.5 s, the listener gets 3.5 of 10.
                            getListener().onProgress(this, pos - startTime, totalSecond);
                        }
                    }
                }
            }
        }

        if (!audioSampleWrite && trackIndices[1] >= 0) {
            // no audio sample was written: write one placeholder packet

            encodeBufferInfo.offset = 0;
            // The packet is stamped at startTime and flagged as a key frame, and its size is also
            // stored in inputSample.
            encodeBufferInfo.size = 325;
            inputSample.size = encodeBufferInfo.size;
            encodeBufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
            inputSample.flags = encodeBufferInfo.flags;
            encodeBufferInfo.presentationTimeUs = (long) (1E6 * startTime);
            muxer.writeSampleData(inputSample.data, encodeBufferInfo);
            inputSample.data.clear();
        }
        if (decodeCount > 0)
            Log.e(TAG, "Saving " + decodeCount + " frames took " + (decodeDurationNs / decodeCount) / 1000 + " us per frame");
    }

    private static final String TAG = "VideoEditorHardware";

    private static void logDebug(String info) {
        Log.d(TAG, info);
    }


    /**
     * Software counterpart of decodeAndEncode: FfmpegCodec is seeked to startTime and then
     * supplies audio samples, which follow the same write-or-cache rule, and video frames, which
     * go to muxer.writeFrame when in range. The loop ends when a frame past endTime appears, when
     * input has ended and no frame is ready, or when aborted is set.
     */
    private void encodeWithFfCodec(FfmpegCodec encoder, double startTime, double endTime)
    {
        long startMicros=(long) (startTime*1e6);
        int videoSampleCount = 0;
        int encodeCount = 0;
        long encodeDurationNs = 0L;
        boolean isEnd = false;
        boolean done = false;
        int trackIndices[] = new int[2];
        trackIndices[1] = encoder.getAudioTrackIndex();
        trackIndices[0] = encoder.getVideoTrackIndex();
        MediaCodec.BufferInfo encodeBufferInfo = new MediaCodec.BufferInfo();
        ArrayList<SampleBuffer> cachedSamples = new ArrayList<>(10);
        // A failed seek throws, and the exception leaves cutWithHardware so CutTask takes its
        // fallback path.
        if (!encoder.seekTo(startMicros)) {
            throw new InvalidParameterException("Seek ffCodec to position " + startTime + " fail!");
        }
        SampleBuffer inputSample = new SampleBuffer(2);
        inputSample.replaceBuffer(2048);
        SampleBuffer outputSample = new SampleBuffer(0);
        while (!done) {
            if (aborted) {
                break;
            }

            int result;
            if (-3 == encoder.readSample(trackIndices[1], inputSample)) {
                double pos = (double) inputSample.timeUs / 1e6;
                if (pos >= startTime && pos <= endTime) {

                    if (muxer.isStarted()) {
                        for (SampleBuffer tmp : cachedSamples) {
                            encodeBufferInfo.offset = 0;
                            encodeBufferInfo.size = tmp.size;
                            encodeBufferInfo.flags = tmp.flags;
                            encodeBufferInfo.presentationTimeUs = tmp.timeUs;
                            muxer.writeSampleData(tmp.data, encodeBufferInfo);

                        }
                        if (cachedSamples.size() > 0) {
                            cachedSamples.clear();
                        }
                        encodeBufferInfo.offset = 0;
                        encodeBufferInfo.size = inputSample.size;
                        encodeBufferInfo.flags = inputSample.flags;
                        encodeBufferInfo.presentationTimeUs = inputSample.timeUs;
                        muxer.writeSampleData(inputSample.data, encodeBufferInfo);
                        inputSample.data.clear();
                    } else {

                        cachedSamples.add(inputSample);
                        //build a new
                        inputSample = new SampleBuffer(2);
                        inputSample.replaceBuffer(2048);
                    }
                }
                else {
                    inputSample.data.clear();
                }
                // Each audio read that returns -3 is released back to the codec, whether its
                // sample was written, cached or dropped.
                encoder.releaseSample();

            }

            // -1 marks the end of the video; -2 restarts the pass at once, skipping the frame
            // dequeue below.
            result = encoder.readSample(trackIndices[0], outputSample);
            if (-3 == result && !isEnd) { // a video sample was read
                videoSampleCount++;
            } else if (-1 == result) { // end of stream
                isEnd = true;
            } else if (-2 == result) {
                continue;
            }

            if (done) {
                continue;
            }

            long mark = System.nanoTime();
            int encodeStatus = encoder.dequeueOutputFrame();
            // After input has ended, the first pass with no frame ready ends the loop.
            if (isEnd && encodeStatus < 0) {
                done = true;
            }

            if (encodeStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
            } else if (encodeStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // ignored
            } else if (encodeStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // ignored
            } else if (encodeStatus < 0) {
                logDebug("unexpected result from decoder.dequeueOutputBuffer: " + encodeStatus);
            } else if (encodeStatus >= 0) {
                // the returned value is the frame's presentation time in microseconds
                double pos=encodeStatus/1e6;
                double totalSecond=endTime-startTime;
                // A non-negative status is read as a timestamp in microseconds, so 12500000 gives
                // 12.5 s; frames before startTime are skipped, and the first one after endTime
                // ends the loop.
                if(pos<startTime||pos>endTime)//out of range
                {
                    if(pos>endTime)
                    {
                        done=true;
                    }
                    continue;// Skip this frame
                }

                // The status doubles as the frame's presentation time passed to the muxer.
                muxer.writeFrame(encoder.getOutputFrame(),encodeStatus);
                muxer.drainEncoder(false);
                encodeDurationNs += System.nanoTime() - mark;
                encodeCount++;
                if(getListener()!=null)
                {
                    getListener().onProgress(this, pos - startTime, totalSecond);
                }

            }

        }
        if (encodeCount > 0)
            Log.e(TAG, "Saving " + encodeCount + " frames took " + (encodeDurationNs / encodeCount) / 1000 + " us per frame");
    }

    private int width;
    private int rotation = 0;
    /**
     * Raised by doAbort during a cut and read across threads by both loops, CutTask and
     * FinishWaiter; doCutVideoWithTime clears it after each cut.
     */
    boolean aborted = false;
    /**
     * True while runCut is executing; doAbort and doIsAborted depend on it.
     */
    boolean cutting = false;
    /**
     * Filled by computeTransform before the muxer exists and passed to renderFrame for every frame
     * drawn.
     */
    private float[] transformMatrix = new float[16];
    private int bitrate;
    final Context context;
    /**
     * Created by cutWithHardware; CutTask drains and releases it after the cut or on failure.
     */
    VideoEncoderMuxer muxer;
    /**
     * The source file, set by a successful doOpen and read by cutWithHardware and by CutTask's
     * fallback.
     */
    String inputPath;
    private double duration;
    private int height;
}

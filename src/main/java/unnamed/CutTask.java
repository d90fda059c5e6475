/*
 * Runs one cut of a time range on its own worker thread and blocks the caller until it ends. The
 * worker first tries HardwareVideoEditor.cutWithHardware and finishes the muxer. On any throwable
 * it releases the muxer and, unless aborted, retries the same cut with VideoEditerAny, forwarding
 * that editor's listener callbacks to the hardware editor's listener with the hardware editor as
 * source. If neither path succeeds, the destination file is deleted and the first throwable is
 * stored, and runCut rethrows it on the calling thread.
 */
package unnamed;

import android.util.Log;

import com.renvozo.media.tools.editor.VideoEditerAny;

import java.io.File;

class CutTask implements VideoEditorListener, Runnable {
    HardwareVideoEditor videoEditor;
    private Throwable error;
    private String inputPath;
    private double startTime,endTime;

    private CutTask(HardwareVideoEditor videoEditor) {
        this.videoEditor = videoEditor;
    }

    @Override
    public void run() {
        try {


            videoEditor.cutWithHardware(inputPath,startTime,endTime);
            if(!videoEditor.aborted)
            {
                // The true argument ends the encoder stream; after an abort it is skipped, but the
                // muxer is still released below.
                videoEditor.muxer.drainEncoder(true);
            }

            videoEditor.muxer.release();
        }
        catch (Throwable e1) {
            e1.printStackTrace();
            try {
                if (videoEditor.muxer != null)
                    videoEditor.muxer.release();
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
            Log.e("VideoEditorHardware","Hardware encoder fail! Try to encode with FFmpeg!");

            boolean runOk=false;
            if(!videoEditor.aborted) {
                VideoEditerAny editer = new VideoEditerAny(videoEditor.context);
                editer.setListener(this);
                // The source is the editor's own inputPath set by doOpen, while this task's
                // inputPath holds the value runCut received as path, which both this call and
                // cutWithHardware use as the destination.
                boolean fileOpened = editer.open(videoEditor.inputPath);
                boolean[] cutFinish = {false};
                // The one-element array is a flag shared with the FinishWaiter thread; setting it
                // and then interrupting ends that thread's polling loop.
                Thread aliveWaiter = new Thread(new FinishWaiter(this, cutFinish));
                if (fileOpened) {

                    aliveWaiter.start();

                    runOk = editer.cutVideoWidthTime(inputPath, startTime, endTime);
                    if (!runOk) {
                        Logger.error("VideoEditorAny cut fail! Please check why");
                    }
                }
                cutFinish[0] = true;

                aliveWaiter.interrupt();
                editer.close();
            }
            // runOk is still false after an abort, so an aborted cut also deletes the output and
            // stores the hardware error.
            if(!runOk)
            {
                File destFile = new File(inputPath);
                if (destFile.exists())
                    destFile.delete();
                this.error=e1;
            }

        }
    }

    public static void runCut(HardwareVideoEditor videoEditor,String path, double startTime, double endTime) throws Throwable {
        CutTask task = new CutTask(videoEditor);
        task.inputPath=path;
        task.startTime=startTime;
        task.endTime=endTime;
        Thread t = new Thread(task, "codec test");

        t.start();
        // join makes runCut synchronous, so error is read only after the worker has finished
        // writing it.
        t.join();
        if (task.error != null)

            throw task.error;
    }

    @Override
    public void onStart(VideoEditorBase obj) {
        if (videoEditor.getListener() != null) {
            videoEditor.getListener().onStart(videoEditor);
        }
    }

    @Override
    public void onProgress(VideoEditorBase obj, double ptsSec, double totalSec) {
        if (videoEditor.getListener() != null) {
            videoEditor.getListener().onProgress(videoEditor, ptsSec, totalSec);
        }
    }

    @Override
    public void onFinish(VideoEditorBase obj) {
        if (videoEditor.getListener() != null) {
            videoEditor.getListener().onFinish(videoEditor);
        }
    }

    @Override
    public void onAbort(VideoEditorBase obj) {
        if (videoEditor.getListener() != null) {
            videoEditor.getListener().onAbort(videoEditor);
        }
    }
}

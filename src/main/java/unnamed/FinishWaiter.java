/*
 * Polls every 30 ms, logging each pass, until the editor is aborted, the thread is interrupted
 * outside sleep, or the shared flag is set. An interrupt during sleep is caught, which clears the
 * interrupt status, so CutTask sets the flag before interrupting.
 */
package unnamed;

class FinishWaiter implements Runnable {
    final boolean[] taskFinish;
    final CutTask task;

    FinishWaiter(CutTask task,boolean[] taskFinish )
    {
        this.task=task;
        this.taskFinish=taskFinish;
    }

    @Override
    public void run() {
        while (!task.videoEditor.aborted&&!Thread.interrupted()&&!taskFinish[0]) {
            try {
                Thread.sleep(30);
            }
            catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            Logger.debug("Running to wait videoEditerAny finish!");
        }
    }
}

/*
 * Draws the selected range as an outline inset 15 pixels from leftBound and rightBound, darkens
 * the areas outside it, and animates a playhead across it. start launches a thread running
 * InvalidateLoop, which keeps requesting redraws; onDraw computes the playhead from elapsed time
 * and, near the right bound, resets it, sets STOP and calls onPlaybackEnd, which ends the loop.
 * pause and stop change state before joining that thread. setListener must be called before the
 * first size change or draw, since both read the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

public class PlaybackBarView extends View {
    private int leftBound;
    private int rightBound;
    private final String TAG = PlaybackBarView.class.getSimpleName();
    private int position = 0;
    /**
     * Playhead speed in pixels per millisecond, taken from the listener.
     */
    private float speed = 0;
    /**
     * Written on the UI thread and polled by the redraw thread.
     */
    volatile PlaybackState state = PlaybackState.STOP;
    private int viewWidth;
    /**
     * startTime and startPosition anchor the playhead: onDraw places it at startPosition + speed *
     * elapsed milliseconds.
     */
    private long startTime = 0;
    private long startPosition = 0;
    private int viewHeight;
    private Thread thread = null;
    private PlaybackListener2 listener;
    private Runnable runnable = new InvalidateLoop(this);
    volatile boolean playing;

    /**
     * Runs the redraw loop on the calling thread until playback leaves RUNNING.
     */
    void updatePlayback() {
        runnable.run();
    }

    public void updateSpeed() {
        this.speed = listener.getUnitTimeMoveOffset();
    }

    public PlaybackBarView(Context context) {
        super(context);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        speed = listener.getUnitTimeMoveOffset();
        Log.d("cpy", "onSizeChanged:" + speed);
    }

    protected void onDraw(Canvas canvas) {
        Rect rect;
        Paint localPaint = new Paint(1);
        localPaint.setColor(Color.parseColor("#99000000"));
        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setStrokeWidth(1.0F * listener.getDensity());
        rect = new Rect();
        rect.set(leftBound + 15, 0, rightBound - 15, viewHeight);
        canvas.drawRect(rect, localPaint);
        Paint localPaint2 = new Paint();
        localPaint2.setColor(Color.parseColor("#99000000"));
        localPaint2.setStyle(Paint.Style.FILL);
        Rect rect2 = new Rect();
        rect2.set(0, 0, leftBound + 15, viewHeight);
        Rect rect3 = new Rect();
        rect3.set(rightBound - 15, 0, viewWidth, viewHeight);
        canvas.drawRect(rect2, localPaint2);
        canvas.drawRect(rect3, localPaint2);
        if (state != PlaybackState.STOP) {
            if (state == PlaybackState.RUNNING) {
                long curTime = System.currentTimeMillis() - startTime;
                // Starting at 100 with speed 0.2, after 500 ms the playhead is at 200.
                position = (int) (startPosition + speed * curTime);
                // Playback ends once the playhead, 2 density units wide, reaches the right bound
                // less that width; on density 3 that is rightBound - 6.
                if (position >= rightBound - 2 * listener.getDensity()) {
                    position = leftBound;
                    state = PlaybackState.STOP;
                    listener.onPlaybackEnd();
                }
            }
            // Drawn only inside the inner box between the two 15-pixel insets.
            if (position >= leftBound + 15 && position <= rightBound - 15) {
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                Rect r = new Rect(position, 0, (int) (position + 2 * listener.getDensity()), viewWidth);
                canvas.drawRect(r, paint);
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Changing either bound stops playback and resets the playhead to leftBound.
     */
    public void setLeftBound(int left) {
        leftBound = left;
        stop();

    }

    public void setRightBound(int right) {
        rightBound = right;
        stop();

    }

    /**
     * Does nothing while already running. A head at or past rightBound restarts from leftBound;
     * otherwise playback resumes from the paused position. state becomes RUNNING before the thread
     * starts so the loop does not exit at once.
     */
    public void start() {
        if (state != PlaybackState.RUNNING) {
            if (thread != null) {
                thread = null;
            }
            if (position >= rightBound) {
                position = leftBound;
            }
            startPosition = position;
            startTime = System.currentTimeMillis();
            thread = new Thread(runnable);
            state = PlaybackState.RUNNING;
            thread.start();
            return;
        }
    }

    public void pause() {
        state = PlaybackState.PAUSE;
        // State is changed first so the redraw thread leaves its loop and the join can return.
        joinThread();
        invalidate();
    }

    /**
     * The thread reference is cleared even if the join is interrupted.
     */
    private void joinThread() {
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                thread = null;
            }
        }
    }

    public void stop() {
        state = PlaybackState.STOP;
        joinThread();
        position = leftBound;
        invalidate();
    }

    public void setListener(PlaybackListener2 listener) {
        this.listener = listener;
    }


}

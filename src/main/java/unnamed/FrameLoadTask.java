/*
 * Loads one frame bitmap in the background and shows it in its ImageView with a fade. The worker
 * thread first waits while the owner FrameBarLayout is paused, skips the fetch if exitTasksEarly
 * is set, and asks the owner's FrameSource for the frame at the given time. If the owner's
 * frameWidth differs from the width the task was created with, it computes a scale correction that
 * showFrame applies on the UI thread. The ImageView is held weakly, so a discarded item view is
 * skipped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class FrameLoadTask extends AsyncTask<Integer, Void, BitmapDrawable> {
    final FrameBarLayout owner;
    private final WeakReference<ImageView> imageRef;
    private int frameWidth;
    private boolean fadeEnabled = true;
    /**
     * Zero means no correction was computed; showFrame then leaves the view's scale alone.
     */
    private float scaleFactor = 0;

    public FrameLoadTask(FrameBarLayout owner, ImageView img, int scaledWidth) {
        this.owner = owner;
        imageRef = new WeakReference<>(img);
        this.frameWidth = scaledWidth;
    }

    protected BitmapDrawable decodeFrame(Integer... params) {
        Bitmap bmp = null;
        BitmapDrawable result = null;
        // runs once; break leaves as soon as the scale factor is settled or not needed
        for (; ; ) {
            synchronized (owner.lock) {
                // Cancellation also ends the wait; an interrupt is logged and the condition
                // checked again.
                while (owner.paused && !isCancelled()) {
                    try {
                        owner.lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (DebugConfig.debug) {
                LogUtil.debug("VideoSectionBottomShowFrameBar", " mExitTasksEarly:" + owner.exitTasksEarly);
            }

            if (!owner.exitTasksEarly) {
                bmp = owner.provider.getFrame(params[0]);
                if (DebugConfig.debug) {
                    LogUtil.debug("VideoSectionBottomShowFrameBar", "Bitmap = " + bmp);
                }
            } else {
                bmp = null;
            }
            // No correction is needed when the width is unchanged, and none is possible without
            // positive sizes and a bitmap.
            if (frameWidth == owner.frameWidth || frameWidth <= 0 || owner.frameWidth <= 0 || bmp == null || bmp.getWidth() <= 0 || bmp.getHeight() <= 0) {
                break;
            }
            // Ratio of the center-crop scale at the current width to that at the task's width: a
            // 200x150 bitmap, current width 100, task width 50 and height 60 give max(0.5, 0.4) /
            // max(0.25, 0.4) = 1.25.
            float sf = Math.max(owner.frameWidth / (float) bmp.getWidth(), owner.frameHeight / (float) bmp.getHeight());

            float sf2 = Math.max(frameWidth / (float) bmp.getWidth(), owner.frameHeight / (float) bmp.getHeight());
            this.scaleFactor = (sf / sf2);
            break;
        }

        if (bmp != null) {
            Context context = owner.contextRef.get();
            if (context != null) {
                result = new BitmapDrawable(context.getResources(), bmp);
            }
        }
        return result;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected BitmapDrawable doInBackground(Integer... params) {
        return decodeFrame(params);
    }

    protected void onPostExecute(BitmapDrawable drawable) {
        showFrame(drawable);
    }

    protected void showFrame(BitmapDrawable drawable) {
        // Rechecked on the UI thread because the flag may have been set after the bitmap was
        // fetched.
        if (owner.exitTasksEarly) {
            drawable = null;
        }
        if (drawable != null && imageRef != null) {
            ImageView v = imageRef.get();
            if (v != null) {
                applyDrawable(v, drawable);
                if (scaleFactor > 0 && scaleFactor != 1) {
                    v.setScaleY(scaleFactor);
                    v.setScaleX(scaleFactor);
                }
            }
        }

    }

    private void applyDrawable(ImageView iv, Drawable drawable) {
        if (fadeEnabled) {
            // Fades from fully transparent to the frame over 200 ms.
            Drawable panelDrawable = new ColorDrawable(0); // 0x00000000
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                    panelDrawable, drawable});
            iv.setImageDrawable(td);
            td.startTransition(200);
        } else {
            iv.setImageDrawable(drawable);
        }
    }

}

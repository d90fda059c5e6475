/*
 * Wraps one native filter object behind a long handle and forwards every call to MediaEditJNI with
 * that handle and itself. The public constructor allocates the native object and takes ownership
 * of it. Setters and getters map one to one onto native calls and return their results unchanged.
 * release deletes an owned object at most once and zeroes the handle, and finalize calls release
 * when the wrapper is collected.
 */
package com.renvozo.media.tools.filter;

public class MediaFilter {
  /**
   * True only while this wrapper must delete the native object; cleared before the delete so that
   * a second release cannot free it again.
   */
  protected transient boolean owned;
  /**
   * Address of the native object, or 0 after release; transient keeps it out of Java
   * serialization.
   */
  private transient long nativeHandle;

  /**
   * Adopts an existing pointer; with cMemoryOwn false, release only forgets the pointer and never
   * deletes it.
   */
  protected MediaFilter(long pointer, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    nativeHandle = pointer;
  }

  /**
   * Reaches the native delete for owned wrappers that were never released explicitly.
   */
  @Override protected void finalize() {
    release();
  }

  /**
   * synchronized so that an explicit release and the finalizer cannot both pass the checks and
   * delete the same object.
   */
  public synchronized void release() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        MediaEditJNI.delete_MediaFilter(nativeHandle);
      }
      // Zeroed even when not owned, so a borrowed pointer is dropped without being freed.
      nativeHandle = 0;
    }
  }

  public MediaFilter() {
    // The native object is created before the wrapper exists and is owned from the start.
    this(MediaEditJNI.new_MediaFilter(), true);
  }

  public int init() {
    return MediaEditJNI.MediaFilter_init(nativeHandle, this);
  }

  public boolean open(String filename) {
    return MediaEditJNI.MediaFilter_open(nativeHandle, this, filename);
  }

  public void close() {
    MediaEditJNI.MediaFilter_close(nativeHandle, this);
  }

  public int process() {
    return MediaEditJNI.MediaFilter_process(nativeHandle, this);
  }

  public boolean abort() {
    return MediaEditJNI.MediaFilter_abort(nativeHandle, this);
  }

  public int setCropPos(int xpos, int ypos) {
    return MediaEditJNI.MediaFilter_setCropPos(nativeHandle, this, xpos, ypos);
  }

  public int setCropResolution(int resv_w, int resv_h) {
    return MediaEditJNI.MediaFilter_setCropResolution(nativeHandle, this, resv_w, resv_h);
  }

  public int setCropTime(float startpts, float duration) {
    return MediaEditJNI.MediaFilter_setCropTime(nativeHandle, this, startpts, duration);
  }

  public int setOutResolution(int width, int height) {
    return MediaEditJNI.MediaFilter_setOutResolution(nativeHandle, this, width, height);
  }

  public int setOutFileName(String path) {
    return MediaEditJNI.MediaFilter_setOutFileName(nativeHandle, this, path);
  }

  public int getMediaShowHeight() {
    return MediaEditJNI.MediaFilter_getMeidaShowHight(nativeHandle, this);
  }

  public int getMediaShowWidth() {
    return MediaEditJNI.MediaFilter_getMediaShowWidth(nativeHandle, this);
  }

  public int getMediaRealHeight() {
    return MediaEditJNI.MediaFilter_getMediaRealHight(nativeHandle, this);
  }

  public int getMediaRealWidth() {
    return MediaEditJNI.MediaFilter_getMediaRealWidth(nativeHandle, this);
  }

  public double getMediaDuration() {
    return MediaEditJNI.MediaFilter_getMediaDuration(nativeHandle, this);
  }

  public int getMediaRotate() {
    return MediaEditJNI.MediaFilter_getMediaRotate(nativeHandle, this);
  }

  public int getMediaVideoRate() {
    return MediaEditJNI.MediaFilter_getMediaVideoRate(nativeHandle, this);
  }

  public int setScaleModel(int src_w, int src_h, int dst_w, int dst_h) {
    return MediaEditJNI.MediaFilter_setScaleModel(nativeHandle, this, src_w, src_h, dst_w, dst_h);
  }

  public int setReverseMedia(int isReverse) {
    return MediaEditJNI.MediaFilter_setReverseMedia(nativeHandle, this, isReverse);
  }

  public int setReverseInterval(float startInterval, float endInterval) {
    return MediaEditJNI.MediaFilter_setReverseInterval(nativeHandle, this, startInterval, endInterval);
  }

  public int setWatermark(String waterMark, int water_w, int water_h, int screen_pos, int expectGrid, float startinterval, float endinterval) {
    // All seven arguments go to native code unchanged, in parameter order.
    return MediaEditJNI.MediaFilter_setWatermark(nativeHandle, this, waterMark, water_w, water_h, screen_pos, expectGrid, startinterval, endinterval);
  }

}

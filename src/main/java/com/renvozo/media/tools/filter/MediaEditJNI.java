/*
 * Declares the static native entry points that MediaFilter forwards to, one per wrapper method
 * plus a constructor and a destructor. new_MediaFilter hands back a native object's address as a
 * long, and every other method takes that address as jarg1 together with the Java wrapper as
 * jarg1_. Results come straight back as int, boolean or double with no conversion on the Java
 * side. delete_MediaFilter ends the object's life, so a handle passed to it is not meant for any
 * later call here.
 */
package com.renvozo.media.tools.filter;

public class MediaEditJNI {
  /**
   * The returned long is the handle MediaFilter stores and supplies as jarg1 to every other
   * method.
   */
  public final static native long new_MediaFilter();
  /**
   * Frees the native object; MediaFilter calls it only for a handle it owns and then sets its copy
   * to 0.
   */
  public final static native void delete_MediaFilter(long jarg1);
  /**
   * MediaFilter passes itself as jarg1_, so native code receives both the raw handle and the
   * wrapper that holds it.
   */
  public final static native int MediaFilter_init(long jarg1, MediaFilter jarg1_);
  public final static native boolean MediaFilter_open(long jarg1, MediaFilter jarg1_, String jarg2);
  public final static native void MediaFilter_close(long jarg1, MediaFilter jarg1_);
  public final static native int MediaFilter_process(long jarg1, MediaFilter jarg1_);
  public final static native boolean MediaFilter_abort(long jarg1, MediaFilter jarg1_);
  public final static native int MediaFilter_setCropPos(long jarg1, MediaFilter jarg1_, int jarg2, int jarg3);
  public final static native int MediaFilter_setCropResolution(long jarg1, MediaFilter jarg1_, int jarg2, int jarg3);
  public final static native int MediaFilter_setCropTime(long jarg1, MediaFilter jarg1_, float jarg2, float jarg3);
  public final static native int MediaFilter_setOutResolution(long jarg1, MediaFilter jarg1_, int jarg2, int jarg3);
  public final static native int MediaFilter_setOutFileName(long jarg1, MediaFilter jarg1_, String jarg2);
  public final static native int MediaFilter_getMeidaShowHight(long jarg1, MediaFilter jarg1_);
  public final static native int MediaFilter_getMediaShowWidth(long jarg1, MediaFilter jarg1_);
  public final static native int MediaFilter_getMediaRealHight(long jarg1, MediaFilter jarg1_);
  public final static native int MediaFilter_getMediaRealWidth(long jarg1, MediaFilter jarg1_);
  /**
   * The one query returning a double; the size, rotation and rate queries return int.
   */
  public final static native double MediaFilter_getMediaDuration(long jarg1, MediaFilter jarg1_);
  public final static native int MediaFilter_getMediaRotate(long jarg1, MediaFilter jarg1_);
  public final static native int MediaFilter_getMediaVideoRate(long jarg1, MediaFilter jarg1_);
  /**
   * The four ints arrive in setScaleModel's order: source width, source height, destination width,
   * destination height.
   */
  public final static native int MediaFilter_setScaleModel(long jarg1, MediaFilter jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native int MediaFilter_setReverseMedia(long jarg1, MediaFilter jarg1_, int jarg2);
  public final static native int MediaFilter_setReverseInterval(long jarg1, MediaFilter jarg1_, float jarg2, float jarg3);
  /**
   * The watermark string is followed by four ints and two floats, in the same order as
   * MediaFilter.setWatermark's parameters.
   */
  public final static native int MediaFilter_setWatermark(long jarg1, MediaFilter jarg1_, String jarg2, int jarg3, int jarg4, int jarg5, int jarg6, float jarg7, float jarg8);
}

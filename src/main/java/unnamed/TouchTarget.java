/*
 * Which RangeSliderView thumb the current gesture drags; NONE between gestures or when the
 * touch-down missed both.
 */
package unnamed;

enum TouchTarget {
    NONE, LEFT, RIGHT
}

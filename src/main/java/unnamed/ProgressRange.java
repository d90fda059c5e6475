/*
 * Holds a start value and a step index; the one-argument constructor sets stepIndex to -1.
 * ORDERED_STEPS lists the steps 0, 1 and 2.
 */
package unnamed;

public class ProgressRange {

    public final long startValue;
    public final int stepIndex;

    public ProgressRange(long startValue) {
        this.startValue = startValue;
        this.stepIndex = -1;
    }

    public ProgressRange(long startValue, int stepIndex) {
        this.startValue = startValue;
        this.stepIndex = stepIndex;
    }

    public static final int[] ORDERED_STEPS = new int[]{
            0,
            1,
            2,
    };
}

/*
 * Wheel adapter that shows each integer from minValue to maxValue, inclusive, as one item. Items
 * are formatted with an optional String.format pattern or with Integer.toString.
 */
package unnamed;

public class NumericWheelAdapter
        implements WheelAdapter
{

    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;
    private int maxValue;
    private int minValue;
    private String format;

    public NumericWheelAdapter()
    {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(int minValue, int maxValue)
    {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index)
    {
        String s = null;
        if (index >= 0 && index < getItemsCount())
        {
            // Index maps linearly from minValue. For example, with min 5, max 9 and format "%02d",
            // index 2 gives "07" and index 5 gives null.
            int value = minValue + index;
            if (format != null)
            {
                s = String.format(format, new Object[] { Integer.valueOf(value) });
            } else
            {
                s = Integer.toString(value);
            }
        }
        return s;
    }

    @Override
    public int getItemsCount()
    {
        // Inclusive range: the default 0..9 gives 10 items. If maxValue is below minValue the
        // count is zero or negative, and getItem then returns null for every index.
        return (maxValue - minValue) + 1;
    }

    @Override
    public int getMaximumLength()
    {
        // The widest number of digits comes from the larger absolute bound, plus one for a minus
        // sign. For example, min -12 and max 5 give "12" with a length of 2, plus 1, for 3. Any
        // padding or text added by the format is not counted.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int length = Integer.toString(max).length();
        if (minValue < 0)
        {
            length++;
        }
        return length;
    }

}

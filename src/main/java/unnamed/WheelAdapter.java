/*
 * Contract for wheel content: how many items there are, the text for an index, and the longest
 * item's text length.
 */
package unnamed;

public interface WheelAdapter
{

    public abstract int getItemsCount();

    public abstract String getItem(int index);

    public abstract int getMaximumLength();
}

package unnamed;

/**
 * Supplies the height used for progress and status views; 0 means none is given.
 */
public interface ContainerHeightProvider {
    
    public int getContainerHeight();

    /** Whether the height is given at all; a provider that always gives it ignores this. */
    default void setActive(boolean active) {
    }
}

package unnamed;

/**
 * Supplies the height used for progress and status views; 0 means none is given.
 */
public interface ContainerHeightProvider {
    
    public int getContainerHeight();
}

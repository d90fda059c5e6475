/*
 * Supplies the network error layout and a fixed height of 0, leaving onViewInflated to subclasses.
 */
package unnamed;

//默认占位图提供
public abstract class DefaultStatusViewProvider implements StatusViewProvider {
    @Override
    public int getLayoutId() {
        return R.layout.network_error_layout;
    }

    @Override
    public int getFixedHeight() {
        // A height of 0 makes showStatusView fill the parent.
        return 0;
    }
}

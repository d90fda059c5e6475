/*
 * Builds NavigationView.SavedState objects from a Parcel, passing the class loader through, and
 * creates typed arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.NavigationView;

public final class SavedStateCreator implements ParcelableCreatorCallbacks
{
    public NavigationView.SavedState createSavedState(final Parcel parcel, final ClassLoader classLoader) {
        return new NavigationView.SavedState(parcel, classLoader);
    }
    
    public NavigationView.SavedState[] newSavedStateArray(final int n) {
        return new NavigationView.SavedState[n];
    }
    
    /**
     * The two interface methods delegate to the typed versions and return their results as Object.
     */
    @Override
    public Object createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
        return this.createSavedState(parcel, classLoader);
    }
    
    @Override
    public Object[] newArray(final int n) {
        return this.newSavedStateArray(n);
    }
}

/*
 * Parcelable creator that rebuilds a SelectedTagEvent through its Parcel constructor and allocates
 * typed arrays for unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.zhi.beauty.event.SelectedTagEvent;

public final class SelectedTagEventCreator implements Parcelable.Creator<SelectedTagEvent> {
    @Override
    public SelectedTagEvent createFromParcel(Parcel source) {
        return new SelectedTagEvent(source);
    }

    @Override
    public SelectedTagEvent[] newArray(int size) {
        return new SelectedTagEvent[size];
    }
}

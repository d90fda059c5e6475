/*
 * Parcelable creator that rebuilds a ShareInfoEvent through its Parcel constructor and allocates
 * typed arrays for unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.zhi.beauty.event.ShareInfoEvent;

public final class ShareInfoEventCreator implements Parcelable.Creator<ShareInfoEvent> {
    @Override
    public ShareInfoEvent createFromParcel(Parcel source) {
        return new ShareInfoEvent(source);
    }

    @Override
    public ShareInfoEvent[] newArray(int size) {
        return new ShareInfoEvent[size];
    }
}

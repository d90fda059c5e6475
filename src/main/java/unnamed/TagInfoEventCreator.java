/*
 * Parcelable.Creator that rebuilds TagInfoEvent objects. The raw interface methods delegate to
 * typed helpers, which call TagInfoEvent's Parcel constructor or allocate an array of the
 * requested length filled with nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.zhi.beauty.event.TagInfoEvent;

public final class TagInfoEventCreator
        implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(int i)
    {
        return newTagInfoEventArray(i);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readTagInfoEvent(parcel);
    }

    public final TagInfoEvent readTagInfoEvent(Parcel parcel)
    {
        return new TagInfoEvent(parcel);
    }

    public final TagInfoEvent[] newTagInfoEventArray(int i)
    {
        return new TagInfoEvent[i];
    }
}

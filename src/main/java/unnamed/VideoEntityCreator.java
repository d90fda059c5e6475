/*
 * Parcelable creator that rebuilds a VideoEntity through its Parcel constructor. As a raw Creator,
 * its overrides return Object types and delegate to typed helpers, and newArray yields a
 * VideoEntity array of null slots.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.album.entity.VideoEntity;

public final class VideoEntityCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createEntity(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createEntityArray(size);
    }

    public VideoEntity createEntity(Parcel parcel) {
        return new VideoEntity(parcel);
    }

    public VideoEntity[] createEntityArray(int size) {
        return new VideoEntity[size];
    }
}

/*
 * Holds a list of ShareInfoModel entries and moves it through a Parcel as a typed list. The
 * reading constructor rebuilds it with ShareInfoModel.CREATOR.
 */
package com.renvozo.zhi.beauty.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.zhi.beauty.model.ShareInfoModel;

import java.util.List;

import unnamed.ShareInfoEventCreator;

public class ShareInfoEvent implements Parcelable {
    public static final Creator<ShareInfoEvent> CREATOR = new ShareInfoEventCreator();

    public final List<ShareInfoModel> shareInfos;

    public ShareInfoEvent(List<ShareInfoModel> shareInfos) {
        this.shareInfos = shareInfos;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(shareInfos);
    }

    public ShareInfoEvent(Parcel in) {
        // A null list written by writeTypedList is read back as null, not as an empty list.
        this.shareInfos = in.createTypedArrayList(ShareInfoModel.CREATOR);
    }
}

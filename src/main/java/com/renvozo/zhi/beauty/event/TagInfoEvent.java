/*
 * Parcels a list of TagModel entries, writing it as a typed list and rebuilding it with
 * TagModel.CREATOR in the reading constructor.
 */
package com.renvozo.zhi.beauty.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.zhi.beauty.model.TagModel;

import java.util.List;

import unnamed.TagInfoEventCreator;

public class TagInfoEvent implements Parcelable {
    public static final Creator<TagInfoEvent> CREATOR = new TagInfoEventCreator();

    public final List<TagModel> tagInfos;

    public TagInfoEvent(List<TagModel> tagInfos) {
        this.tagInfos = tagInfos;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(tagInfos);
    }

    /**
     * Reads in the same order and format that writeToParcel wrote, so the two must change
     * together.
     */
    public TagInfoEvent(Parcel in) {
        this.tagInfos = in.createTypedArrayList(TagModel.CREATOR);
    }
}

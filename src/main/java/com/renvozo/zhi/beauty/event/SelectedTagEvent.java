/*
 * Carries a list of selected TagModel entries across a Parcel, writing it as a typed list and
 * reading it back into a new ArrayList.
 */
package com.renvozo.zhi.beauty.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvozo.zhi.beauty.model.TagModel;

import java.util.List;

import unnamed.SelectedTagEventCreator;

public class SelectedTagEvent implements Parcelable {
    public static final Creator<SelectedTagEvent> CREATOR = new SelectedTagEventCreator();

    public final List<TagModel> selectedTags;

    public SelectedTagEvent(List<TagModel> selectedTags) {
        this.selectedTags = selectedTags;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(selectedTags);
    }

    public SelectedTagEvent(Parcel in) {
        // This must mirror writeToParcel. The list is read with TagModel.CREATOR in the same
        // typed-list format it was written in.
        this.selectedTags = in.createTypedArrayList(TagModel.CREATOR);
    }
}

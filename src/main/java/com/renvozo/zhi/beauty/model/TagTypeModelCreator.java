/*
 * Lets the Parcelable framework rebuild TagTypeModel through its protected Parcel constructor,
 * which is reachable from this package, and allocate arrays of it.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TagTypeModelCreator implements Parcelable.Creator<TagTypeModel> {
    @Override
    public TagTypeModel createFromParcel(Parcel source) {
        return new TagTypeModel(source);
    }

    @Override
    public TagTypeModel[] newArray(int size) {
        return new TagTypeModel[size];
    }
}

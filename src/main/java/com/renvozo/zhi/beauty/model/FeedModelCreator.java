package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for FeedModel, kept in this package so it can reach the protected Parcel
 * constructor.
 */
final class FeedModelCreator implements Parcelable.Creator<FeedModel> {
    @Override
    public FeedModel createFromParcel(Parcel source) {
        return new FeedModel(source);
    }

    @Override
    public FeedModel[] newArray(int size) {
        return new FeedModel[size];
    }
}

package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for FeedCountModel, using its protected Parcel constructor from the same package.
 */
final class FeedCountModelCreator implements Parcelable.Creator<FeedModel.FeedCountModel> {
    @Override
    public FeedModel.FeedCountModel createFromParcel(Parcel source) {
        return new FeedModel.FeedCountModel(source);
    }

    @Override
    public FeedModel.FeedCountModel[] newArray(int size) {
        return new FeedModel.FeedCountModel[size];
    }
}

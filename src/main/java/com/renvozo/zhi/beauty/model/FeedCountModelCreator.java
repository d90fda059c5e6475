/*
 * Lets the Parcelable framework rebuild VideoModel.FeedCountModel from a Parcel through its Parcel
 * constructor, and allocate typed arrays of the requested size.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedCountModelCreator implements Parcelable.Creator<VideoModel.FeedCountModel> {
    @Override
    public VideoModel.FeedCountModel createFromParcel(Parcel source) {
        return new VideoModel.FeedCountModel(source);
    }

    @Override
    public VideoModel.FeedCountModel[] newArray(int size) {
        return new VideoModel.FeedCountModel[size];
    }
}

package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for VideoModel, kept in this package so it can reach the protected Parcel
 * constructor.
 */
final class FeedModelCreator implements Parcelable.Creator<VideoModel> {
    @Override
    public VideoModel createFromParcel(Parcel source) {
        return new VideoModel(source);
    }

    @Override
    public VideoModel[] newArray(int size) {
        return new VideoModel[size];
    }
}

/*
 * Parcelable wrapper around a single LatestVersionModel, written with writeParcelable and read
 * back with that class's ClassLoader.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ForceUpdateModel implements Parcelable {
    public LatestVersionModel latest_version;

    public ForceUpdateModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.latest_version, flags);
    }

    /**
     * A null latest_version written by writeToParcel is read back as null, so readers may receive
     * null here.
     */
    protected ForceUpdateModel(Parcel in) {
        this.latest_version = in.readParcelable(LatestVersionModel.class.getClassLoader());
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ForceUpdateModel> CREATOR = new Parcelable.Creator<ForceUpdateModel>() {
        @Override
        public ForceUpdateModel createFromParcel(Parcel source) {
            return new ForceUpdateModel(source);
        }

        @Override
        public ForceUpdateModel[] newArray(int size) {
            return new ForceUpdateModel[size];
        }
    };
}

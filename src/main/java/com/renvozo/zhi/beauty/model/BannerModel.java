/*
 * Parcelable banner entry with source, title, scheme, id and duration. Equality compares all five
 * fields, and sameString matches null strings.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerModel implements Parcelable {

    public String source;
    public String title;
    public String scheme;
    public long id;
    public int duration;

    /**
     * Returns false for null or any object that is not a BannerModel. Otherwise it compares all
     * five fields, using sameString for the strings so that two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof BannerModel)) {
            return false;
        }
        return sameString(source, ((BannerModel) o).source) &&
                sameString(title, ((BannerModel) o).title) &&
                sameString(scheme, ((BannerModel) o).scheme) &&
                id == ((BannerModel) o).id &&
                duration == ((BannerModel) o).duration;
    }

    /**
     * Null-safe string comparison: true when both are null or both are equal, false when exactly
     * one is null. For example, (null, "a") gives false and (null, null) gives true.
     */
    public boolean sameString(String a, String b) {
        if (a == null && b == null) {
            return true;
        } else if (a != null && b != null) {
            return a.equals(b);
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.source);
        dest.writeString(this.title);
        dest.writeString(this.scheme);
        dest.writeLong(this.id);
        dest.writeInt(this.duration);
    }

    public BannerModel() {
    }

    /**
     * Reads the three strings, the long id and the int duration in the same order writeToParcel
     * writes them.
     */
    protected BannerModel(Parcel in) {
        this.source = in.readString();
        this.title = in.readString();
        this.scheme = in.readString();
        this.id = in.readLong();
        this.duration = in.readInt();
    }

    public static final Parcelable.Creator<BannerModel> CREATOR = new Parcelable.Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel source) {
            return new BannerModel(source);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };
}

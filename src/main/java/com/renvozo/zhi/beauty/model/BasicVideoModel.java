/*
 * Parcelable base video record keyed by media_id, which getId returns for the Unique interface,
 * plus two cover image strings. update copies these three fields from another instance.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.InheritedMarker;
import unnamed.FieldMarker;

@InheritedMarker
public class BasicVideoModel implements Parcelable, Unique {
    public long media_id;

    @FieldMarker
    public String cover_pic;

    @FieldMarker
    public String cover_pic_thumb;

    public BasicVideoModel() {
    }

    @Override
    public long getId() {
        return media_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.media_id);
        dest.writeString(this.cover_pic);
        dest.writeString(this.cover_pic_thumb);
    }

    /**
     * Reads media_id, cover_pic and cover_pic_thumb in the order writeToParcel writes them. Any
     * added field has to be written and read at the same position on both sides.
     */
    protected BasicVideoModel(Parcel in) {
        this.media_id = in.readLong();
        this.cover_pic = in.readString();
        this.cover_pic_thumb = in.readString();
    }

    /**
     * Overwrites this object's three fields with another's values and returns this, so calls can
     * be chained. A null argument throws NullPointerException.
     */
    BasicVideoModel update(BasicVideoModel another) {
        this.media_id = another.media_id;
        this.cover_pic = another.cover_pic;
        this.cover_pic_thumb = another.cover_pic_thumb;
        return this;
    }

    public static final Parcelable.Creator<BasicVideoModel> CREATOR = new Parcelable.Creator<BasicVideoModel>() {
        @Override
        public BasicVideoModel createFromParcel(Parcel source) {
            return new BasicVideoModel(source);
        }

        @Override
        public BasicVideoModel[] newArray(int size) {
            return new BasicVideoModel[size];
        }
    };
}

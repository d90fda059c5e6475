/*
 * Describes a tag with its id, name, counts, cover and timestamps, and copies it through a Parcel
 * via writeToParcel and the Parcel constructor. TagCount is nested and written with
 * writeParcelable, so a null count stays null. Of the two flags, success is written as one byte
 * and is_checked is not written at all.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TagModel implements Parcelable {

    /**
     * Two long counters, written and read in media, share order.
     */
    public static class TagCount implements Parcelable {

        public long media;
        public long share;

        public TagCount() {
        }

        protected TagCount(Parcel in) {
            this.media = in.readLong();
            this.share = in.readLong();
        }

        public static final Creator<TagCount> CREATOR = new Creator<TagCount>() {
            @Override
            public TagCount createFromParcel(Parcel source) {
                return new TagCount(source);
            }

            @Override
            public TagCount[] newArray(int size) {
                return new TagCount[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.media);
            dest.writeLong(this.share);
        }
    }


    public long tag_id;
    public String tag_name;
    public TagCount count;
    public String cover_pic;
    public String created_time;
    public String updated_time;
    /**
     * Starts as true from the no-arg constructor; the Parcel constructor overwrites it from the
     * stored byte.
     */
    public boolean success = true;
    /**
     * Not included in the parcel, so an unparcelled instance always starts with false.
     */
    public boolean is_checked = false;

    public TagModel(){}
    /**
     * Sets only tag_id and success; every other field keeps its default (null, 0 or false).
     */
    public TagModel(long tag_id, boolean success) {
        this.tag_id = tag_id;
        this.success = success;
    }

    protected TagModel(Parcel in) {
        this.tag_id = in.readLong();
        this.tag_name = in.readString();
        this.count = in.readParcelable(TagCount.class.getClassLoader());
        this.cover_pic = in.readString();
        this.created_time = in.readString();
        this.updated_time = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        this.success = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.tag_id);
        dest.writeString(this.tag_name);
        dest.writeParcelable(this.count, 0);
        dest.writeString(this.cover_pic);
        dest.writeString(this.created_time);
        dest.writeString(this.updated_time);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    public static final Creator<TagModel> CREATOR = new Creator<TagModel>() {
        @Override
        public TagModel createFromParcel(Parcel source) {
            return new TagModel(source);
        }

        @Override
        public TagModel[] newArray(int size) {
            return new TagModel[size];
        }
    };
}

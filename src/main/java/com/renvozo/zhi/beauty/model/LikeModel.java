/*
 * Parcelable like record with its own id, a type, media and user ids, and timestamps, plus a
 * nested VideoModel and UserModel.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeModel implements Parcelable {
    public long id;
    public int type;
    public long media_id;
    public long user_id;
    public long praise_user_id;
    public String created_time;
    public String updated_time;

    public VideoModel media;
    public UserModel praise_user;

    public LikeModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nested objects are written with flags 0 instead of the incoming flags. A
     * write-return-value hint passed by the caller therefore does not reach media or praise_user.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeLong(this.media_id);
        dest.writeLong(this.user_id);
        dest.writeLong(this.praise_user_id);
        dest.writeString(this.created_time);
        dest.writeString(this.updated_time);
        dest.writeParcelable(this.media, 0);
        dest.writeParcelable(this.praise_user, 0);
    }

    /**
     * Reads seven scalar fields and then the two nested objects, matching writeToParcel's order. A
     * mismatch would shift every later read.
     */
    protected LikeModel(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.media_id = in.readLong();
        this.user_id = in.readLong();
        this.praise_user_id = in.readLong();
        this.created_time = in.readString();
        this.updated_time = in.readString();
        // VideoModel's ClassLoader is used so that the nested media object's class can be found.
        this.media = in.readParcelable(VideoModel.class.getClassLoader());
        this.praise_user = in.readParcelable(UserModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<LikeModel> CREATOR = new Parcelable.Creator<LikeModel>() {
        @Override
        public LikeModel createFromParcel(Parcel source) {
            return new LikeModel(source);
        }

        @Override
        public LikeModel[] newArray(int size) {
            return new LikeModel[size];
        }
    };
}

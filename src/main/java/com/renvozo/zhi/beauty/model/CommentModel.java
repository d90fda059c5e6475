/*
 * Parcelable comment record identified by comment_id through getId. It holds the ids of the media,
 * the users and the target comment it refers to, plus text content, status flags and timestamps.
 * It nests two UserModel objects and an optional CommentModel target, so one parcel can carry a
 * chain of replied-to comments, each level written through writeParcelable.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.InheritedMarker;

@InheritedMarker
public class CommentModel implements Parcelable, Unique {

    public long comment_id;
    public long media_id;
    public long user_id;
    public long target_user_id;
    public long target_comment_id;
    public long comment_user_id;
    public String content;
    public String data;
    public int status;
    public int is_delete;
    public String updated_time;
    public String created_time;
    public int is_liked;

    public UserModel comment_user;
    public UserModel target_user;
    /**
     * This field has the same type as the enclosing class, so parceling follows the target chain
     * until a null target ends it.
     */
    public CommentModel target_comment;

    @Override
    public long getId() {
        return comment_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirteen scalar fields first, then the three nested objects. A null nested object is
     * written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.comment_id);
        dest.writeLong(this.media_id);
        dest.writeLong(this.user_id);
        dest.writeLong(this.target_user_id);
        dest.writeLong(this.target_comment_id);
        dest.writeLong(this.comment_user_id);
        dest.writeString(this.content);
        dest.writeString(this.data);
        dest.writeInt(this.status);
        dest.writeInt(this.is_delete);
        dest.writeString(this.updated_time);
        dest.writeString(this.created_time);
        dest.writeInt(this.is_liked);
        dest.writeParcelable(this.comment_user, flags);
        dest.writeParcelable(this.target_user, flags);
        dest.writeParcelable(this.target_comment, flags);
    }

    public CommentModel() {
    }

    /**
     * Must read in the same order and with the same types as writeToParcel, because swapping two
     * reads would misalign every later field. Each nested object is read with its own class's
     * ClassLoader.
     */
    protected CommentModel(Parcel in) {
        this.comment_id = in.readLong();
        this.media_id = in.readLong();
        this.user_id = in.readLong();
        this.target_user_id = in.readLong();
        this.target_comment_id = in.readLong();
        this.comment_user_id = in.readLong();
        this.content = in.readString();
        this.data = in.readString();
        this.status = in.readInt();
        this.is_delete = in.readInt();
        this.updated_time = in.readString();
        this.created_time = in.readString();
        this.is_liked = in.readInt();
        this.comment_user = in.readParcelable(UserModel.class.getClassLoader());
        this.target_user = in.readParcelable(UserModel.class.getClassLoader());
        this.target_comment = in.readParcelable(CommentModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommentModel> CREATOR = new Parcelable.Creator<CommentModel>() {
        @Override
        public CommentModel createFromParcel(Parcel source) {
            return new CommentModel(source);
        }

        @Override
        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };
}

package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.InheritedMarker;

/**
 * One message of the Me tab (praise, comment, follower or system), with the user who caused it
 * and the media it is about.
 */
@InheritedMarker
public class MessageModel implements Parcelable, Unique {

	public long message_id;
	public long comment_id;
	public long media_id;
	public String content;
	public String created_time;
	/** URI opened when the message is clicked */
	public String scheme;
	public VideoModel media;
	public UserModel message_user;

	public MessageModel() {
	}

	@Override
	public long getId() {
		return message_id;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them.
	 */
	protected MessageModel(Parcel in) {
		this.message_id = in.readLong();
		this.comment_id = in.readLong();
		this.media_id = in.readLong();
		this.content = in.readString();
		this.created_time = in.readString();
		this.scheme = in.readString();
		this.media = in.readParcelable(VideoModel.class.getClassLoader());
		this.message_user = in.readParcelable(UserModel.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.message_id);
		dest.writeLong(this.comment_id);
		dest.writeLong(this.media_id);
		dest.writeString(this.content);
		dest.writeString(this.created_time);
		dest.writeString(this.scheme);
		dest.writeParcelable(this.media, flags);
		dest.writeParcelable(this.message_user, flags);
	}

	public static final Parcelable.Creator<MessageModel> CREATOR = new Parcelable.Creator<MessageModel>() {
		@Override
		public MessageModel createFromParcel(Parcel source) {
			return new MessageModel(source);
		}

		@Override
		public MessageModel[] newArray(int size) {
			return new MessageModel[size];
		}
	};
}

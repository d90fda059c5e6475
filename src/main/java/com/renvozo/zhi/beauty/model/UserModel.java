package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldMarker;
import unnamed.InheritedMarker;

/**
 * User of the video API, as the server sends it; user_id is the identity.
 */
@InheritedMarker
public class UserModel implements Parcelable, Unique {

	public long id;
	public long user_id;
	public String name;
	@FieldMarker
	public String avatar;
	public String description;
	public String birthday;
	public String phone;
	public String phone_cc;
	/** 1 male, 2 female */
	public int gender;
	/** 1 for a famous user */
	public int is_famous;
	/** 0 means the user may not publish */
	public int can_publish;
	/** 1 when the current user follows this user */
	public int is_friend;
	public int country_id;
	public int province_id;
	public int city_id;
	public UserCountModel count;
	public SourceFromModel source_from;

	public UserModel() {
	}

	@Override
	public long getId() {
		return user_id;
	}

	/**
	 * Copies the other user's fields into this object and returns it; count and source_from are
	 * shared references, not copies.
	 */
	public UserModel update(UserModel userModel) {
		this.id = userModel.id;
		this.user_id = userModel.user_id;
		this.name = userModel.name;
		this.avatar = userModel.avatar;
		this.description = userModel.description;
		this.birthday = userModel.birthday;
		this.phone = userModel.phone;
		this.phone_cc = userModel.phone_cc;
		this.gender = userModel.gender;
		this.is_famous = userModel.is_famous;
		this.can_publish = userModel.can_publish;
		this.is_friend = userModel.is_friend;
		this.country_id = userModel.country_id;
		this.province_id = userModel.province_id;
		this.city_id = userModel.city_id;
		this.count = userModel.count;
		this.source_from = userModel.source_from;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof UserModel))
			return false;

		UserModel userModel = (UserModel) o;

		if (id != userModel.id)
			return false;
		if (user_id != userModel.user_id)
			return false;
		if (gender != userModel.gender)
			return false;
		if (is_famous != userModel.is_famous)
			return false;
		if (can_publish != userModel.can_publish)
			return false;
		if (is_friend != userModel.is_friend)
			return false;
		if (country_id != userModel.country_id)
			return false;
		if (province_id != userModel.province_id)
			return false;
		if (city_id != userModel.city_id)
			return false;
		if (name != null ? !name.equals(userModel.name) : userModel.name != null)
			return false;
		if (avatar != null ? !avatar.equals(userModel.avatar) : userModel.avatar != null)
			return false;
		if (description != null ? !description.equals(userModel.description) : userModel.description != null)
			return false;
		if (birthday != null ? !birthday.equals(userModel.birthday) : userModel.birthday != null)
			return false;
		if (phone != null ? !phone.equals(userModel.phone) : userModel.phone != null)
			return false;
		if (phone_cc != null ? !phone_cc.equals(userModel.phone_cc) : userModel.phone_cc != null)
			return false;
		if (count != null ? !count.equals(userModel.count) : userModel.count != null)
			return false;
		return source_from != null ? source_from.equals(userModel.source_from) : userModel.source_from == null;
	}

	@Override
	public int hashCode() {
		int result = (int) (id ^ (id >>> 32));
		result = 31 * result + (int) (user_id ^ (user_id >>> 32));
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
		result = 31 * result + (phone != null ? phone.hashCode() : 0);
		result = 31 * result + (phone_cc != null ? phone_cc.hashCode() : 0);
		result = 31 * result + gender;
		result = 31 * result + is_famous;
		result = 31 * result + can_publish;
		result = 31 * result + is_friend;
		result = 31 * result + country_id;
		result = 31 * result + province_id;
		result = 31 * result + city_id;
		result = 31 * result + (count != null ? count.hashCode() : 0);
		result = 31 * result + (source_from != null ? source_from.hashCode() : 0);
		return result;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them.
	 */
	protected UserModel(Parcel in) {
		this.id = in.readLong();
		this.user_id = in.readLong();
		this.name = in.readString();
		this.avatar = in.readString();
		this.description = in.readString();
		this.birthday = in.readString();
		this.phone = in.readString();
		this.phone_cc = in.readString();
		this.gender = in.readInt();
		this.is_famous = in.readInt();
		this.can_publish = in.readInt();
		this.is_friend = in.readInt();
		this.country_id = in.readInt();
		this.province_id = in.readInt();
		this.city_id = in.readInt();
		this.count = in.readParcelable(UserCountModel.class.getClassLoader());
		this.source_from = in.readParcelable(SourceFromModel.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeLong(this.user_id);
		dest.writeString(this.name);
		dest.writeString(this.avatar);
		dest.writeString(this.description);
		dest.writeString(this.birthday);
		dest.writeString(this.phone);
		dest.writeString(this.phone_cc);
		dest.writeInt(this.gender);
		dest.writeInt(this.is_famous);
		dest.writeInt(this.can_publish);
		dest.writeInt(this.is_friend);
		dest.writeInt(this.country_id);
		dest.writeInt(this.province_id);
		dest.writeInt(this.city_id);
		dest.writeParcelable(this.count, flags);
		dest.writeParcelable(this.source_from, flags);
	}

	public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
		@Override
		public UserModel createFromParcel(Parcel source) {
			return new UserModel(source);
		}

		@Override
		public UserModel[] newArray(int size) {
			return new UserModel[size];
		}
	};

	/**
	 * Follower, following (friend), media and play counters of a user.
	 */
	public static class UserCountModel implements Parcelable {

		public int follower;
		public int friend;
		public int media;
		public int play;

		public UserCountModel() {
		}

		protected UserCountModel(Parcel in) {
			this.follower = in.readInt();
			this.friend = in.readInt();
			this.media = in.readInt();
			this.play = in.readInt();
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof UserCountModel))
				return false;
			UserCountModel that = (UserCountModel) o;
			return follower == that.follower && friend == that.friend && media == that.media && play == that.play;
		}

		@Override
		public int hashCode() {
			int result = follower;
			result = 31 * result + friend;
			result = 31 * result + media;
			result = 31 * result + play;
			return result;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.follower);
			dest.writeInt(this.friend);
			dest.writeInt(this.media);
			dest.writeInt(this.play);
		}

		public static final Parcelable.Creator<UserCountModel> CREATOR = new Parcelable.Creator<UserCountModel>() {
			@Override
			public UserCountModel createFromParcel(Parcel source) {
				return new UserCountModel(source);
			}

			@Override
			public UserCountModel[] newArray(int size) {
				return new UserCountModel[size];
			}
		};
	}

	/**
	 * Where a user's entry in the feed comes from: a name to show and its type (0 video, other
	 * values user).
	 */
	public static class SourceFromModel implements Parcelable {

		public String from_name;
		public int from_type;

		public SourceFromModel() {
		}

		protected SourceFromModel(Parcel in) {
			this.from_name = in.readString();
			this.from_type = in.readInt();
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof SourceFromModel))
				return false;
			SourceFromModel that = (SourceFromModel) o;
			return from_type == that.from_type && (from_name != null ? from_name.equals(that.from_name) : that.from_name == null);
		}

		@Override
		public int hashCode() {
			return 31 * (from_name != null ? from_name.hashCode() : 0) + from_type;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.from_name);
			dest.writeInt(this.from_type);
		}

		public static final Parcelable.Creator<SourceFromModel> CREATOR = new Parcelable.Creator<SourceFromModel>() {
			@Override
			public SourceFromModel createFromParcel(Parcel source) {
				return new SourceFromModel(source);
			}

			@Override
			public SourceFromModel[] newArray(int size) {
				return new SourceFromModel[size];
			}
		};
	}
}

package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Item of a TopicExtendListModel page; no fields of it are read.
 */
public class TopicExtendModel implements Parcelable {

	public TopicExtendModel() {
	}

	protected TopicExtendModel(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator<TopicExtendModel> CREATOR = new Parcelable.Creator<TopicExtendModel>() {
		@Override
		public TopicExtendModel createFromParcel(Parcel source) {
			return new TopicExtendModel(source);
		}

		@Override
		public TopicExtendModel[] newArray(int size) {
			return new TopicExtendModel[size];
		}
	};
}

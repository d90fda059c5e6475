/*
 * Parcelable holder for two int settings and a nested LatestVersionModel, written and read field
 * by field in the same order.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthCheckModel implements Parcelable {
    public int session_status;  //用户的Token是否失效
    public int locale;    //error_code的语言环境配置
    public LatestVersionModel latest_version;

    public AuthCheckModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. latest_version comes back null
     * if null was written.
     */
    protected AuthCheckModel(Parcel in) {
        this.session_status = in.readInt();
        this.locale = in.readInt();
        this.latest_version = in.readParcelable(LatestVersionModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.session_status);
        dest.writeInt(this.locale);
        dest.writeParcelable(this.latest_version, flags);
    }

    /**
     * CREATOR lets the Parcel and Bundle APIs rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AuthCheckModel> CREATOR = new Parcelable.Creator<AuthCheckModel>() {
        @Override
        public AuthCheckModel createFromParcel(Parcel source) {
            return new AuthCheckModel(source);
        }

        @Override
        public AuthCheckModel[] newArray(int size) {
            return new AuthCheckModel[size];
        }
    };
}

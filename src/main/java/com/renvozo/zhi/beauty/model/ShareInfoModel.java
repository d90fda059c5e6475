/*
 * Carries one share request: a target type code and the URL, text and image strings. It is
 * parcelled as one int followed by three strings, in field order.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfoModel implements Parcelable {

    /**
     * Codes meant for type; this class never checks that type holds one of them, so any int passes
     * through the parcel unchanged.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_WEIBO = 1;
    public static final int TYPE_WECHAT_FRIEND = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_FACEBOOK = 4;
    public static final int TYPE_INSTAGRAM = 5;
    public static final int TYPE_LINE = 6;
    public static final int TYPE_WECHAT_MOMENTS = 7;
    public static final int TYPE_QZONE = 8;
    public static final int TYPE_MEIPAI = 9;


    public int type;
    public String share_url;
    public String share_text;
    public String share_image;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.share_url);
        dest.writeString(this.share_text);
        dest.writeString(this.share_image);
    }

    public ShareInfoModel() {
    }

    /**
     * Must read in the order writeToParcel writes, type first and then share_url, share_text and
     * share_image; null strings come back as null.
     */
    protected ShareInfoModel(Parcel in) {
        this.type = in.readInt();
        this.share_url = in.readString();
        this.share_text = in.readString();
        this.share_image = in.readString();
    }

    public static final Creator<ShareInfoModel> CREATOR = new Creator<ShareInfoModel>() {
        @Override
        public ShareInfoModel createFromParcel(Parcel source) {
            return new ShareInfoModel(source);
        }

        @Override
        public ShareInfoModel[] newArray(int size) {
            return new ShareInfoModel[size];
        }
    };
}

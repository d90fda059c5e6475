/*
 * Basic media item with an id, title, cover, link and type. It has value equality, and Parcel
 * support so it can be passed between Android components.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaModel implements Parcelable, BaseMediaModel {
    public long id;
    public String title;
    public String cover_pic;
    public String link_url;
    public int type;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getCoverPic() {
        return cover_pic;
    }

    @Override
    public String getLinkUrl() {
        return link_url;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * Equal only to another MediaModel, or a subclass, with the same id, type, title, cover and
     * link. A null string matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaModel)) return false;

        MediaModel that = (MediaModel) o;

        if (id != that.id) return false;
        if (type != that.type) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (cover_pic != null ? !cover_pic.equals(that.cover_pic) : that.cover_pic != null)
            return false;
        return link_url != null ? link_url.equals(that.link_url) : that.link_url == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its upper and lower halves, then mixes in each
        // field with 31. Objects that are equal therefore hash alike.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (cover_pic != null ? cover_pic.hashCode() : 0);
        result = 31 * result + (link_url != null ? link_url.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly: id, title, cover_pic,
        // link_url, type.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.cover_pic);
        dest.writeString(this.link_url);
        dest.writeInt(this.type);
    }

    public MediaModel() {
    }

    protected MediaModel(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.cover_pic = in.readString();
        this.link_url = in.readString();
        this.type = in.readInt();
    }

    /**
     * Rebuilds instances from a Parcel for Android's Parcelable mechanism.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel source) {
            return new MediaModel(source);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}

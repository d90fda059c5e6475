/*
 * Holds a tag group's id, name and list of TagModel entries. writeToParcel writes them as a long,
 * a string and a typed list, and the protected constructor reads them back in that same order, so
 * the two must be kept in step.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TagTypeModel implements Parcelable {

    /** tag id */
    public long tag_id;
    /** tag name */
    public String tag_name;
    /** tag 列表 */
    public List<TagModel> list;


    public static final Parcelable.Creator<TagTypeModel> CREATOR = new TagTypeModelCreator();

    protected TagTypeModel(Parcel in) {
        this.tag_id = in.readLong();
        this.tag_name = in.readString();
        this.list = in.createTypedArrayList(TagModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.tag_id);
        dest.writeString(this.tag_name);
        dest.writeTypedList(this.list);
    }
}

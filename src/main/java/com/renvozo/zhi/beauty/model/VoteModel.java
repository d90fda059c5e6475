/*
 * Vote data is made Parcelable so it can travel in Intents or Bundles. Covered fields are the id,
 * types, cover, description, status, result, count, answer items and chosen answers. The nested
 * Count and VoteUser types are Parcelable too, and VoteModel writes them into the same Parcel. The
 * write and read orders of all three must therefore stay in step.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoteModel implements Parcelable {
    public String vote_id;
    public int item_type;
    public String type;
    public String answer_type;
    public String cover_pic;
    public String description;
    public String status;
    public String result;
    public Count count;
    public List<VoteUser> item_list;
    public List<String> choose_answer;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order of the Parcel constructor. Moving or adding a field in
        // one place but not the other misreads every later field.
        dest.writeString(this.vote_id);
        dest.writeInt(this.item_type);
        dest.writeString(this.type);
        dest.writeString(this.answer_type);
        dest.writeString(this.cover_pic);
        dest.writeString(this.description);
        dest.writeString(this.status);
        dest.writeString(this.result);
        // writeParcelable also records Count's class name, so the constructor reads it back with
        // Count's class loader. A null count is written and read back as null.
        dest.writeParcelable(this.count, flags);
        // Null lists survive the round trip: writeTypedList and writeStringList mark a null, and
        // the matching create methods return null for it.
        dest.writeTypedList(this.item_list);
        dest.writeStringList(this.choose_answer);
    }

    public VoteModel() {
    }

    protected VoteModel(Parcel in) {
        this.vote_id = in.readString();
        this.item_type = in.readInt();
        this.type = in.readString();
        this.answer_type = in.readString();
        this.cover_pic = in.readString();
        this.description = in.readString();
        this.status = in.readString();
        this.result = in.readString();
        this.count = in.readParcelable(Count.class.getClassLoader());
        // VoteUser.CREATOR rebuilds each item, and item_list is an ArrayList afterwards.
        this.item_list = in.createTypedArrayList(VoteUser.CREATOR);
        this.choose_answer = in.createStringArrayList();
    }

    public static final Creator<VoteModel> CREATOR = new Creator<VoteModel>() {
        @Override
        public VoteModel createFromParcel(Parcel source) {
            return new VoteModel(source);
        }

        @Override
        public VoteModel[] newArray(int size) {
            return new VoteModel[size];
        }
    };

    /**
     * Wraps one count string for the vote.
     */
    public static class Count implements Parcelable {
        public String user;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user);
        }

        public Count() {
        }

        protected Count(Parcel in) {
            this.user = in.readString();
        }

        public static final Creator<Count> CREATOR = new Creator<Count>() {
            @Override
            public Count createFromParcel(Parcel source) {
                return new Count(source);
            }

            @Override
            public Count[] newArray(int size) {
                return new Count[size];
            }
        };
    }

    /**
     * One answer item of a vote; its string item_id also serves as the Unique id.
     */
    public static class VoteUser implements Parcelable, Unique {
        public String item_id;
        public String description;
        public String cover_pic;
        public String answer;
        public String answer_pic;
        public String count;

        @Override
        public long getId() {
            // Parses item_id as a decimal long, so "42" gives 42. A null or non-numeric id throws
            // NumberFormatException.
            return Long.parseLong(item_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Six strings, written in the same order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.item_id);
            dest.writeString(this.description);
            dest.writeString(this.cover_pic);
            dest.writeString(this.answer);
            dest.writeString(this.answer_pic);
            dest.writeString(this.count);
        }

        public VoteUser() {
        }

        protected VoteUser(Parcel in) {
            this.item_id = in.readString();
            this.description = in.readString();
            this.cover_pic = in.readString();
            this.answer = in.readString();
            this.answer_pic = in.readString();
            this.count = in.readString();
        }

        /**
         * Used by VoteModel's createTypedArrayList to rebuild the items.
         */
        public static final Creator<VoteUser> CREATOR = new Creator<VoteUser>() {
            @Override
            public VoteUser createFromParcel(Parcel source) {
                return new VoteUser(source);
            }

            @Override
            public VoteUser[] newArray(int size) {
                return new VoteUser[size];
            }
        };
    }
}

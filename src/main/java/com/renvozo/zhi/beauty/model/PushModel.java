/*
 * Holds a push message payload as nested Parcelable objects so it can travel through an Android
 * Parcel. PushModel wraps a single Data. Data carries scalar and string fields plus an optional
 * DataHolder and UnRead. Each writeToParcel writes its fields in the same order that its Parcel
 * constructor reads them back. Nested objects go through writeParcelable and readParcelable, which
 * store the class name and accept null, so a field added on one side must be added on the other at
 * the same position.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PushModel implements Parcelable {

    /**
     * May be null; writeParcelable then records a null marker and the Parcel constructor reads
     * back null.
     */
    public Data d;

    public static class Data implements Parcelable {

        public long id;
        public int type;
        public String ot;
        public int ib;
        public List<String> b;
        public String t;
        public String c;
        public String pt;
        public String pc;
        public DataHolder data;
        public UnRead unread;

        /**
         * Has no fields: writeToParcel writes nothing and the Parcel constructor reads nothing, so
         * a round trip yields an empty instance; the parcel holds only the class name that
         * writeParcelable records.
         */
        public static class DataHolder implements Parcelable {

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            public DataHolder() {
            }

            protected DataHolder(Parcel in) {
            }

            public static final Creator<DataHolder> CREATOR = new Creator<DataHolder>() {
                @Override
                public DataHolder createFromParcel(Parcel source) {
                    return new DataHolder(source);
                }

                @Override
                public DataHolder[] newArray(int size) {
                    return new DataHolder[size];
                }
            };
        }

        /**
         * Five counters written as ints in field order; if Data.unread is null it comes back null
         * rather than as zeroed counters.
         */
        public static class UnRead implements Parcelable {


            public int follower;
            public int subscribe;
            public int comment;
            public int praise;
            public int system;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.follower);
                dest.writeInt(this.subscribe);
                dest.writeInt(this.comment);
                dest.writeInt(this.praise);
                dest.writeInt(this.system);
            }

            public UnRead() {
            }

            /**
             * Reads must follow the writeInt order exactly; since all five values are ints,
             * swapping two lines would silently exchange their counts.
             */
            protected UnRead(Parcel in) {
                this.follower = in.readInt();
                this.subscribe = in.readInt();
                this.comment = in.readInt();
                this.praise = in.readInt();
                this.system = in.readInt();
            }

            public static final Creator<UnRead> CREATOR = new Creator<UnRead>() {
                @Override
                public UnRead createFromParcel(Parcel source) {
                    return new UnRead(source);
                }

                @Override
                public UnRead[] newArray(int size) {
                    return new UnRead[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeInt(this.type);
            dest.writeString(this.ot);
            dest.writeInt(this.ib);
            // Stores a length and then each element; a null list is written as a marker that
            // createStringArrayList turns back into null.
            dest.writeStringList(this.b);
            dest.writeString(this.t);
            dest.writeString(this.c);
            dest.writeString(this.pt);
            dest.writeString(this.pc);
            dest.writeParcelable(this.data, flags);
            dest.writeParcelable(this.unread, flags);
        }

        public Data() {
        }

        /**
         * Mirrors writeToParcel: long, int, string, int, string list, four strings, then the two
         * nested objects, each resolved with its own class's loader.
         */
        protected Data(Parcel in) {
            this.id = in.readLong();
            this.type = in.readInt();
            this.ot = in.readString();
            this.ib = in.readInt();
            this.b = in.createStringArrayList();
            this.t = in.readString();
            this.c = in.readString();
            this.pt = in.readString();
            this.pc = in.readString();
            this.data = in.readParcelable(DataHolder.class.getClassLoader());
            this.unread = in.readParcelable(UnRead.class.getClassLoader());
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is Data's class name followed by its fields, or a single null marker.
        dest.writeParcelable(this.d, flags);
    }

    public PushModel() {
    }

    protected PushModel(Parcel in) {
        this.d = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<PushModel> CREATOR = new Parcelable.Creator<PushModel>() {
        @Override
        public PushModel createFromParcel(Parcel source) {
            return new PushModel(source);
        }

        @Override
        public PushModel[] newArray(int size) {
            return new PushModel[size];
        }
    };
}

/*
 * Parcelable pairing of a PushModel.Data payload with an Aps block, and Aps in turn nests an Alert
 * holding a body text. Each level writes its own fields and then its nested Parcelable, and its
 * Parcel constructor reads them back in the same order, so the whole tree round-trips through one
 * Parcel.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LatestVersionModel implements Parcelable {
    public PushModel.Data d;
    public Aps aps;

    public LatestVersionModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.d, flags);
        dest.writeParcelable(this.aps, flags);
    }

    /**
     * Reads d before aps to match writeToParcel. Each is read with its own class's ClassLoader so
     * the nested types can be resolved.
     */
    protected LatestVersionModel(Parcel in) {
        this.d = in.readParcelable(PushModel.Data.class.getClassLoader());
        this.aps = in.readParcelable(LatestVersionModel.Aps.class.getClassLoader());
    }

    /**
     * This is the top-level CREATOR. Aps and Alert each supply their own, so readParcelable can
     * rebuild the nested levels.
     */
    public static final Parcelable.Creator<LatestVersionModel> CREATOR = new Parcelable.Creator<LatestVersionModel>() {
        @Override
        public LatestVersionModel createFromParcel(Parcel source) {
            return new LatestVersionModel(source);
        }

        @Override
        public LatestVersionModel[] newArray(int size) {
            return new LatestVersionModel[size];
        }
    };

    /**
     * Holds an int badge, a sound string and a nested Alert, parceled in that order.
     */
    public static class Aps implements Parcelable {
        public int badge;
        public String sound;
        public Alert alert;

        public Aps() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.badge);
            dest.writeString(this.sound);
            dest.writeParcelable(this.alert, flags);
        }

        /**
         * A null alert comes back as null, because writeParcelable writes a null marker for it.
         */
        protected Aps(Parcel in) {
            this.badge = in.readInt();
            this.sound = in.readString();
            this.alert = in.readParcelable(Alert.class.getClassLoader());
        }

        public static final Parcelable.Creator<Aps> CREATOR = new Parcelable.Creator<Aps>() {
            @Override
            public Aps createFromParcel(Parcel source) {
                return new Aps(source);
            }

            @Override
            public Aps[] newArray(int size) {
                return new Aps[size];
            }
        };
    }

    /**
     * The innermost level, carrying only a body string.
     */
    public static class Alert implements Parcelable {
        public String body;

        public Alert() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.body);
        }

        protected Alert(Parcel in) {
            this.body = in.readString();
        }

        /**
         * newArray lets the platform allocate typed arrays when it reads Alert arrays.
         */
        public static final Parcelable.Creator<Alert> CREATOR = new Parcelable.Creator<Alert>() {
            @Override
            public Alert createFromParcel(Parcel source) {
                return new Alert(source);
            }

            @Override
            public Alert[] newArray(int size) {
                return new Alert[size];
            }
        };
    }
}

/*
 * Holds one timeline entry's fields: type, path, import path, thumbnail, start, duration, volume,
 * width, height, total video duration, order and project id. These values can be copied through a
 * Parcel. writeToParcel and the Parcel constructor share one fixed field order, and clone reuses
 * that pair by writing into a pooled Parcel and reading it back through CREATOR. groupID and
 * trackID are not written, so both clone and unparcelling reset them to 0.
 */
package com.renvozo.zhi.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TimelineModel implements Parcelable,Cloneable {
    /**
     * Used by the framework and also by clone, which calls createFromParcel directly.
     */
    public static final Creator<TimelineModel> CREATOR = new Creator() {
        public TimelineModel createFromParcel(Parcel parcel) {
            return new TimelineModel(parcel);
        }

        public TimelineModel[] newArray(int size) {
            return new TimelineModel[size];
        }
    };
    /**
     * Boxed so it can be null; writeValue tags the value's type, so a null id survives the round
     * trip.
     */
    private Long id;
    private int type;
    private String path;
    private String thumbUri;
    private long start;
    private long duration;
    private float volume;
    private int width;
    private int height;
    private long videoTotalDuration;

    private int orderID;
    /**
     * transient affects only Java serialization; these two drop out of parcels because
     * writeToParcel does not write them.
     */
    private transient int groupID;
    private transient int trackID;
    private long projectId;
    private String importPath;


    public TimelineModel() {

    }

    protected TimelineModel(Parcel parcel) {
        // readValue returns Object, hence the cast; a null written by writeValue reads back as
        // null.
        this.id = (Long)parcel.readValue(Long.class.getClassLoader());
        this.type = parcel.readInt();
        this.path = parcel.readString();
        this.thumbUri = parcel.readString();
        this.start = parcel.readLong();
        this.duration = parcel.readLong();
        this.volume = parcel.readFloat();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.videoTotalDuration = parcel.readLong();
        // orderID and projectId follow videoTotalDuration here exactly as in writeToParcel.
        this.orderID = parcel.readInt();
        this.projectId = parcel.readLong();
        this.importPath = parcel.readString();
    }

    public TimelineModel(Long id) {
        this.id = id;
    }

    /**
     * path comes before importPath in the arguments, but importPath is the last value in the
     * parcel; constructor order and parcel order are independent.
     */
    public TimelineModel(Long id, int type, String path,String importPath,  String thumbUri, long start, long duration, float volume, int width, int height, long videoTotalDuration, int orderID, long projectId) {
        this.id = id;
        this.type = type;
        this.path = path;
        this.importPath = importPath;
        this.thumbUri = thumbUri;
        this.start = start;
        this.duration = duration;
        this.volume = volume;
        this.width = width;
        this.height = height;
        this.videoTotalDuration = videoTotalDuration;
        this.orderID = orderID;
        this.projectId = projectId;
    }

    // Deep copy through a parcel round trip; transient fields are not carried over
    public TimelineModel clone() {
        // Taken from the Parcel pool, so it must be recycled once the read is done.
        Parcel parcel = Parcel.obtain();
        this.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; rewinding to 0 lets the Parcel
        // constructor read from the first value.
        parcel.setDataPosition(0);
        TimelineModel model = (TimelineModel)CREATOR.createFromParcel(parcel);
        // Recycled only after createFromParcel has read every value back out.
        parcel.recycle();
        return model;
    }

    public int describeContents() {
        return 0;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getGroupID() {
        return this.groupID;
    }

    public int getHeight() {
        return this.height;
    }

    public Long getId() {
        return this.id;
    }

    public String getImportPath() {
        return this.importPath;
    }

    public int getOrderID() {
        return this.orderID;
    }

    public String getPath() {
        return this.path;
    }

    public long getProjectId() {
        return this.projectId;
    }

    public long getStart() {
        return this.start;
    }

    public String getThumbUri() {
        return this.thumbUri;
    }

    public int getTrackID() {
        return this.trackID;
    }

    public int getType() {
        return this.type;
    }

    public long getVideoTotalDuration() {
        return this.videoTotalDuration;
    }

    public float getVolume() {
        return this.volume;
    }

    public int getWidth() {
        return this.width;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImportPath(String importPath) {
        this.importPath = importPath;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public void setTrackID(int trackID) {
        this.trackID = trackID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoTotalDuration(long videoTotalDuration) {
        this.videoTotalDuration = videoTotalDuration;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Thirteen values in a fixed order that must match the Parcel constructor; groupID
     * and trackID are not written.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.id);
        parcel.writeInt(this.type);
        parcel.writeString(this.path);
        parcel.writeString(this.thumbUri);
        parcel.writeLong(this.start);
        parcel.writeLong(this.duration);
        parcel.writeFloat(this.volume);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeLong(this.videoTotalDuration);
        parcel.writeInt(this.orderID);
        parcel.writeLong(this.projectId);
        parcel.writeString(this.importPath);
    }

}

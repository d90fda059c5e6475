package com.renvozo.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VideoEntityCreator;

/**
 * One video row from the media store. The video picked in the album is kept as the selected
 * entity, from which the cut screen starts.
 */
public class VideoEntity implements Parcelable {
    public static final Creator CREATOR = new VideoEntityCreator();

    private static VideoEntity selected;

    private int id;
    private String title;
    private String album;
    private String artist;
    private String displayName;
    private String mimeType;
    private String path;
    private long size;
    /** In milliseconds */
    private long duration;
    private long width;
    private long height;
    private String coverPath;

    public VideoEntity(int id, String title, String album, String artist, String displayName, String mimeType,
                       String path, long size, long duration, long width, long height) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public VideoEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.album = in.readString();
        this.artist = in.readString();
        this.displayName = in.readString();
        this.mimeType = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.duration = in.readLong();
        this.width = in.readLong();
        this.height = in.readLong();
        this.coverPath = in.readString();
    }

    public static VideoEntity getInstance() {
        return selected;
    }

    public static void setSelected(VideoEntity entity) {
        selected = entity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public String getCoverPath() {
        return coverPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(album);
        dest.writeString(artist);
        dest.writeString(displayName);
        dest.writeString(mimeType);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeLong(width);
        dest.writeLong(height);
        dest.writeString(coverPath);
    }
}

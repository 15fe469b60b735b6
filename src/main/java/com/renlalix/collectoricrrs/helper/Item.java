package com.renlalix.collectoricrrs.helper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file picked for upload: from the media picker or the camera. The path identifies it in the
 * selection (SelectionHelper) and is what gets uploaded. Items travel to FileUploadService in an
 * intent, hence Parcelable.
 */
public class Item implements Parcelable {

    private String name;

    private String path;

    /**
     * The file's last-modified time, epoch milliseconds.
     */
    private long lastModifiedDate;

    private long sizeInBytes;

    public Item() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected Item(Parcel in) {
        name = in.readString();
        path = in.readString();
        lastModifiedDate = in.readLong();
        sizeInBytes = in.readLong();
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public long getSizeInBytes() {
        return sizeInBytes;
    }

    public void setSizeInBytes(long sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(path);
        parcel.writeLong(lastModifiedDate);
        parcel.writeLong(sizeInBytes);
    }
}

/*
 * Wraps a single enclosure path string as a Parcelable, so lists of enclosures can be parceled
 * with writeTypedList and rebuilt through CREATOR.
 */
package com.renlalix.collectoricrrs.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EnclosureList implements Parcelable
{
    public static final Creator<EnclosureList> CREATOR = new Creator<EnclosureList>() {
        @Override
        public EnclosureList createFromParcel(Parcel in) {
            return new EnclosureList(in);
        }

        @Override
        public EnclosureList[] newArray(int size) {
            return new EnclosureList[size];
        }
    };

    private String EnclosurePath;

    /**
     * This is the only constructor, and it is protected, so outside this package and its
     * subclasses new instances come from CREATOR.
     */
    protected EnclosureList(Parcel in) {
        EnclosurePath = in.readString();
    }

    public String getEnclosurePath() {
        return EnclosurePath;
    }

    public void setEnclosurePath(String enclosurePath) {
        EnclosurePath = enclosurePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(EnclosurePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

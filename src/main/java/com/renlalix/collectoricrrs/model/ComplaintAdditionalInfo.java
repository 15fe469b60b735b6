/*
 * Carries a latitude and a longitude, both kept as strings, and implements Parcelable so the pair
 * can be written to and rebuilt from an Android Parcel.
 */
package com.renlalix.collectoricrrs.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplaintAdditionalInfo implements Parcelable
{
    /**
     * Android uses this creator to rebuild instances and typed arrays when unparceling, for
     * example when another class reads this object back with readParcelable.
     */
    public static final Creator<ComplaintAdditionalInfo> CREATOR = new Creator<ComplaintAdditionalInfo>() {
        @Override
        public ComplaintAdditionalInfo createFromParcel(Parcel in) {
            return new ComplaintAdditionalInfo(in);
        }

        @Override
        public ComplaintAdditionalInfo[] newArray(int size) {
            return new ComplaintAdditionalInfo[size];
        }
    };

    private String Latitude;

    private String Longitude;

    public ComplaintAdditionalInfo() {
    }

    /**
     * Reads the two strings in the order writeToParcel writes them; swapping either side would
     * exchange the coordinates.
     */
    protected ComplaintAdditionalInfo(Parcel in) {
        Latitude = in.readString();
        Longitude = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Latitude);
        dest.writeString(Longitude);
    }

    public String getLatitude ()
    {
        return Latitude;
    }

    public void setLatitude (String Latitude)
    {
        this.Latitude = Latitude;
    }

    public String getLongitude ()
    {
        return Longitude;
    }

    public void setLongitude (String Longitude)
    {
        this.Longitude = Longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

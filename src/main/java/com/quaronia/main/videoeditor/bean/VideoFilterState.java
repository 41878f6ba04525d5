/*
 * Carries a chosen filter's type, intensity and name between Android components as a Parcelable.
 * Its values are set through setters and restored by unparceling.
 */
package com.quaronia.main.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFilterState implements Parcelable {

    private int filterType = 0;//filter type
    private float filterIntensity = 0.0f;//filter intensity
    private String filterName = "";

    public VideoFilterState() {
    }

    /**
     * Reads in the same order writeToParcel writes: int, float, then String. Changing one order
     * without the other shifts every later value.
     */
    protected VideoFilterState(Parcel in) {
        filterType = in.readInt();
        filterIntensity = in.readFloat();
        filterName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(filterType);
        dest.writeFloat(filterIntensity);
        // writeString accepts null, so a null name set through setFilterName comes back as null
        // after unparceling.
        dest.writeString(filterName);
    }


    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setFilterIntensity(float filterIntensity) {
        this.filterIntensity = filterIntensity;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public static final Creator<VideoFilterState> CREATOR = new Creator<VideoFilterState>() {
        @Override
        public VideoFilterState createFromParcel(Parcel in) {
            return new VideoFilterState(in);
        }

        @Override
        public VideoFilterState[] newArray(int size) {
            return new VideoFilterState[size];
        }
    };
}

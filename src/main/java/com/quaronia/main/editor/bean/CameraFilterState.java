/*
 * Carries a camera filter's key, intensity and name and can be passed through a Parcel. A new
 * instance starts with empty strings and zero intensity.
 */
package com.quaronia.main.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraFilterState implements Parcelable {
    private String key = "";
    private float intensity = 0f;
    private String name = "";

    /**
     * Required by Parcelable to rebuild instances and arrays on the receiving side.
     */
    public static final Creator<CameraFilterState> CREATOR = new Creator<CameraFilterState>() {
        @Override
        public CameraFilterState createFromParcel(Parcel source) {
            return new CameraFilterState(source);
        }

        @Override
        public CameraFilterState[] newArray(int size) {
            return new CameraFilterState[size];
        }
    };

    public CameraFilterState() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order key, intensity, name, and the Parcel constructor reads
        // them back in that same order. Changing one order without the other misreads every field
        // after the change.
        dest.writeString(key);
        dest.writeFloat(intensity);
        dest.writeString(name);
    }

    /**
     * Strings read back are null when null was written, so the empty defaults do not survive a
     * null round trip.
     */
    public CameraFilterState(Parcel source) {
        this.key = source.readString();
        this.intensity = source.readFloat();
        this.name = source.readString();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

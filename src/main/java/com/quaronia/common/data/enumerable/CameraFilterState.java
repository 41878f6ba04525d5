/*
 * Holds one camera filter setting (an integer type, a float intensity and a name) and moves it
 * through Android's Parcelable mechanism or builds it from a comma-separated string.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.CameraFilterStateCreator;

public class CameraFilterState implements Parcelable {
    public static final Parcelable.Creator<CameraFilterState> CREATOR = new CameraFilterStateCreator();

    public int filterType;
    public float intensity;

    public String name;

    public CameraFilterState() {
        this.filterType = 0;
        this.intensity = 0;
        this.name = "";
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (int, float, string), so the
     * two methods must change together.
     */
    public CameraFilterState(Parcel in) {
        filterType = in.readInt();
        intensity = in.readFloat();
        name = in.readString();
    }

    /**
     * Returns null for an empty string or the literal "null"; otherwise the first two
     * comma-separated parts must exist and parse as int and float, or an exception is thrown.
     */
    public static CameraFilterState parse(String filterSetting, String rawFilterName) {

        CameraFilterState filter = null;
        if (TextUtils.isEmpty(filterSetting) || filterSetting.equals("null"))
            return filter;
        if (TextUtils.isEmpty(null)) {
            String[] filterArray = filterSetting.split(",");
            filter = new CameraFilterState();
            filter.filterType = Integer.parseInt(filterArray[0]);
            filter.intensity = Float.parseFloat(filterArray[1]);
            // For example "3,0.5,Warm" gives type 3, intensity 0.5 and name "Warm", while "3,0.5"
            // or "3,0.5," (split drops trailing empties) gives name "".
            if (filterArray.length <= 2) {
                filter.setName("");
            } else
                filter.setName(filterArray[2]);
        } else {
            String[] filterArray = filterSetting.split(null);
            filter = new CameraFilterState();
            filter.filterType = Integer.parseInt(filterArray[0]);
            filter.intensity = Float.parseFloat(filterArray[1]);
            if (filterArray.length <= 2) {
                filter.setName("");
            } else
                filter.setName(filterArray[2]);
        }
        return filter;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(filterType);
        dest.writeFloat(intensity);
        dest.writeString(name);
    }
}

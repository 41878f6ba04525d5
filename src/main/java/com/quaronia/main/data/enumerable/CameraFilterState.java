/*
 * Keeps a camera filter id and intensity and lets them travel in a Parcel. parse builds a state
 * from a comma-separated string, and the Parcel constructor and writeToParcel read and write the
 * two fields in the same order.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

//-- 拍照相机滤镜状态
public class CameraFilterState implements Parcelable {
    /**
     * An empty state is filter 0 at intensity 0.
     */
    public int filterId = 0;
    public float intensity = 0.0f;

    /**
     * Returns null when filterId is empty or the text "null"; otherwise every value is read from
     * filterId alone.
     */
    public static CameraFilterState parse(String filterId, String intensity) {
        CameraFilterState state = null;
        if (!TextUtils.isEmpty(filterId) && !filterId.equals("null")) {
            String[] array;
            if (!TextUtils.isEmpty(null)) {
                array = filterId.split(null);
                state = new CameraFilterState();
                state.filterId = Integer.parseInt(array[0]);
                state.intensity = Float.parseFloat(array[1]);
            } else {
                // "3,0.75" gives filterId 3 and intensity 0.75; a string without a comma throws
                // ArrayIndexOutOfBoundsException, and a non-numeric part throws
                // NumberFormatException.
                array = filterId.split(",");
                state = new CameraFilterState();
                state.filterId = Integer.parseInt(array[0]);
                state.intensity = Float.parseFloat(array[1]);
            }
        }
        return state;

    }


    public CameraFilterState() {

    }

    /**
     * Reads fields in the same order writeToParcel writes them, int first and then float; changing
     * one order without the other mixes up the values.
     */
    public CameraFilterState(Parcel parcel) {
        this.filterId = parcel.readInt();
        this.intensity = parcel.readFloat();
    }

    public static final Parcelable.Creator<CameraFilterState> CREATOR = new CameraFilterStateCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.filterId);
        parcel.writeFloat(this.intensity);
    }

    /**
     * Reads a state back in the order writeToParcel wrote it.
     */
    static class CameraFilterStateCreator implements Parcelable.Creator<CameraFilterState> {
        @Override
        public CameraFilterState createFromParcel(Parcel source) {
            return new CameraFilterState(source);
        }

        @Override
        public CameraFilterState[] newArray(int size) {
            return new CameraFilterState[size];
        }
    }
}

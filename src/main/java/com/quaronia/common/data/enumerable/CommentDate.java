/*
 * Holds two strings, a year and a date value, and makes them Parcelable. writeToParcel writes them
 * in a fixed order and the private Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentDate implements Parcelable {
    private static final String TAG = CommentDate.class.getSimpleName();


    /**
     * Writes year before dateValue. The Parcel constructor must read them in the same order, or
     * the two values come back swapped.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(year);
        dest.writeString(dateValue);
    }


    public CommentDate() {
    }


    private CommentDate(Parcel in) {
        this.year = in.readString();
        this.dateValue = in.readString();
    }


    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<CommentDate> CREATOR = new Parcelable.Creator<CommentDate>() {

        public CommentDate createFromParcel(Parcel source) {
            return new CommentDate(source);
        }


        public CommentDate[] newArray(int size) {
            return new CommentDate[size];
        }

    };

    /**
     * Both fields start as null. writeString and readString carry null through the parcel.
     */
    public String year;
    public String dateValue;

}

/*
 * Carries a comment's date and time strings and lets them travel in a Parcel, writing and reading
 * them in the same order, date first.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CommentDateCreator;

public class CommentDate implements Parcelable {
    private static final String TAG = CommentDate.class.getSimpleName();
    public String date;
    public String time;

    /**
     * Gives code outside this class a way to rebuild an instance from a Parcel through the private
     * constructor; the byte argument is not read.
     */
    public CommentDate(Parcel parcel, byte ignored) {
        this(parcel);
    }

    public CommentDate() {

    }

    /**
     * The read order must match writeToParcel: date, then time.
     */
    private CommentDate(Parcel parcel) {
        this.date = parcel.readString();
        this.time = parcel.readString();
    }

    public static final Parcelable.Creator<CommentDate> CREATOR = new CommentDateCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.time);
    }
}

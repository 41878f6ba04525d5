/*
 * Carries a tag name and a tag sense as a Parcelable and Serializable value, written to a Parcel
 * as two strings with the name first.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TagApiParams implements Serializable, Parcelable {
    public String tagName;
    public String tagSense;

    public TagApiParams(String tagName, String tagSense) {
        this.tagName = tagName;
        // A null sense becomes an empty string, so objects built here never hold a null tagSense;
        // tagName is stored as given and may be null.
        if (tagSense == null) {
            tagSense = "";
        }
        this.tagSense = tagSense;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tagName);
        dest.writeString(this.tagSense);
    }

    /**
     * Reads in the same order as writeToParcel and skips the null check of the public constructor,
     * so a null stored in the public field comes back null.
     */
    protected TagApiParams(Parcel in) {
        this.tagName = in.readString();
        this.tagSense = in.readString();
    }

    public static final Creator<TagApiParams> CREATOR = new Creator<TagApiParams>() {
        @Override
        public TagApiParams createFromParcel(Parcel source) {
            return new TagApiParams(source);
        }

        @Override
        public TagApiParams[] newArray(int size) {
            return new TagApiParams[size];
        }
    };

    @Override
    public String toString() {
        return "TagApiParams{" +
                "tagName='" + tagName + '\'' +
                ", tagSense='" + tagSense + '\'' +
                '}';
    }
}

/*
 * Carries a tag name and sense as API parameters, and can travel as a Parcel or through Java
 * serialization.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.TagApiParamsCreator;

public class TagApiParams implements Parcelable, Serializable {
	public String tagName;
	public String tagSense;

	public TagApiParams(String tagName, String tagSense) {
		this.tagName = tagName;
		// A null sense becomes an empty string here, while the parcel constructor keeps whatever
		// string was written.
		this.tagSense = tagSense == null ? "" : tagSense;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tagName);
		dest.writeString(tagSense);
	}

	public static final Parcelable.Creator<TagApiParams> CREATOR = new TagApiParamsCreator();

	public TagApiParams(Parcel in) {
		tagName = in.readString();
		tagSense = in.readString();
	}

	@Override
	public String toString() {
		// Example: name "shoes" with a null sense prints TagApiParams{tagName='shoes',
		// tagSense=''}.
		return "TagApiParams{" +
				"tagName='" + tagName + '\'' +
				", tagSense='" + tagSense + '\'' +
				'}';
	}
}

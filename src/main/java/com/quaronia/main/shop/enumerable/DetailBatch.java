/*
 * Holds a batch string and a display text. DetailBatch$$JsonObjectMapper fills them from JSON, and
 * the class is Parcelable so it can be passed between Android components.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DetailBatch implements Parcelable {
	@JsonField(name = "text")
	public String text;

	@JsonField(name = "batch")
	public String batch;

	public DetailBatch() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// text is written before batch, and the Parcel constructor reads them in that order;
		// swapping one side alone swaps the two values.
		dest.writeString(this.text);
		dest.writeString(this.batch);
	}

	protected DetailBatch(Parcel in) {
		this.text = in.readString();
		this.batch = in.readString();
	}

	public static final Parcelable.Creator<DetailBatch> CREATOR = new Parcelable.Creator<DetailBatch>() {
		@Override
		public DetailBatch createFromParcel(Parcel source) {
			return new DetailBatch(source);
		}

		@Override
		public DetailBatch[] newArray(int size) {
			return new DetailBatch[size];
		}
	};
}

/*
 * Holds a privacy option as an int value plus display text. LoganSquare maps these from JSON
 * "value" and "text", and the object can also pass through Android Parcels. writeToParcel writes
 * value then text, and the private Parcel constructor must read them back in that same order.
 */
package com.quaronia.main.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.LivePrivacyEntityCreator;

@JsonObject
public class LivePrivacyEntity implements Parcelable {
    public static final Creator<LivePrivacyEntity> CREATOR = new LivePrivacyEntityCreator();
    @JsonField(name = {"text"})
    public String text;
    @JsonField(name = {"value"})
    public int value;

    /**
     * Public route to the private Parcel constructor; the byte argument is ignored.
     */
    public LivePrivacyEntity(Parcel parcel, byte b) {
        this(parcel);
    }

    public LivePrivacyEntity() {
    }

    public LivePrivacyEntity(int i) {
        this(i, "");
    }

    public LivePrivacyEntity(int i, String str) {
        this.value = i;
        this.text = str;
    }

    private LivePrivacyEntity(Parcel parcel) {
        // The read order must match writeToParcel: the int first, then the string; swapping either
        // side corrupts both fields.
        this.value = parcel.readInt();
        this.text = parcel.readString();
    }

    /**
     * Only value 1 counts as open; 0 and every other value count as closed.
     */
    public final boolean isOpen() {
        return this.value == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.value);
        parcel.writeString(this.text);
    }
}

/*
 * Holds a live stream's visibility as an int value with display text. Its generated mapper binds
 * it to JSON, and as a Parcelable it can be passed between Android components.
 */
package com.quaronia.main.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 直播可见性类型
 */
@JsonObject
public class LivePrivacy implements Parcelable {
    @JsonField(name = "text")
    public String text;

    @JsonField(name = "value")
    public int value;

    public LivePrivacy() {
    }

    public LivePrivacy(int value) {
        // text defaults to an empty string here, unlike the no-argument constructor, which leaves
        // it null.
        this(value, "");
    }

    public LivePrivacy(int value, String text) {
        this.value = value;
        this.text = text;
    }

    /**
     * Reads value then text, the same order writeToParcel writes them; changing one order without
     * the other would mix up the fields.
     */
    private LivePrivacy(Parcel in) {
        value = in.readInt();
        text = in.readString();
    }

    public boolean isPublic() {
        return value == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(value);
        out.writeString(text);
    }

    public static final Parcelable.Creator<LivePrivacy> CREATOR = new Parcelable.Creator<LivePrivacy>() {
        @Override
        public LivePrivacy createFromParcel(Parcel in) {
            return new LivePrivacy(in);
        }

        @Override
        public LivePrivacy[] newArray(int size) {
            return new LivePrivacy[size];
        }
    };
}

/*
 * Holds a short video's address, cover, audio flag and aspect ratio. It is filled from JSON
 * through its generated mapper and passed between Android components as a Parcelable. Parcel
 * writes and reads must keep the same order: cover, url, flag, ratio.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class SimpleVideo implements android.os.Parcelable {

    @JsonField(name = "url")
    public String url;

    @JsonField(name = "disable_audio", typeConverter = YesNoConverter.class)
    public boolean disableAudio;

    @JsonField(name = "ratio")
    public float ratio;

    /**
     * The JSON mapper creates an empty instance with this constructor and then sets the fields.
     */
    public SimpleVideo() {
    }

    @JsonField(name = "cover")
    public String cover;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover);
        dest.writeString(this.url);
        // The flag is stored as a byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.disableAudio ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.ratio);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; changing one side alone shifts every
     * later value.
     */
    protected SimpleVideo(Parcel in) {
        this.cover = in.readString();
        this.url = in.readString();
        this.disableAudio = in.readByte() != 0;
        this.ratio = in.readFloat();
    }

    public static final Parcelable.Creator<SimpleVideo> CREATOR = new Parcelable.Creator<SimpleVideo>() {
        @Override
        public SimpleVideo createFromParcel(Parcel source) {
            return new SimpleVideo(source);
        }

        @Override
        public SimpleVideo[] newArray(int size) {
            return new SimpleVideo[size];
        }
    };
}

/*
 * Holds one short video's data, mapped to JSON through the generated mapper and passed between
 * Android components as a Parcelable. requestId, width and height carry no JSON annotation, so
 * they travel only through the parcel. writeToParcel and the Parcel constructor must write and
 * read members in exactly the same order and types.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.UUID;

@JsonObject
public class ShortVideo implements android.os.Parcelable {

    @JsonField(name = "vid")
    public long vid;

    @JsonField(name = "url")
    public String url;

    @JsonField(name = "cover")
    public String cover;

    @JsonField(name = "upload_cover")
    public String uploadCover;

    @JsonField(name = "disable_audio", typeConverter = YesNoConverter.class)
    public boolean disableAudio;

    @JsonField(name = "watch_num_desc")
    public String watchNumDesc;

    //不需要JSon
    public UUID requestId;

    public int width;

    public int height;

    /**
     * The JSON mapper creates an instance with this constructor before filling its fields.
     */
    public ShortVideo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover);
        dest.writeString(this.uploadCover);
        dest.writeString(this.url);
        dest.writeLong(this.vid);
        // The flag is stored as a byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.disableAudio ? (byte) 1 : (byte) 0);
        // A null requestId is still written, as a null string, so the slot exists and later fields
        // keep their positions.
        if (this.requestId != null) {
            dest.writeString(this.requestId.toString());
        } else {
            dest.writeString(null);
        }
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // A field added after this one must be read at the same position in the Parcel
        // constructor.
        dest.writeString(this.watchNumDesc);
    }

    protected ShortVideo(Parcel in) {
        this.cover = in.readString();
        this.uploadCover = in.readString();
        this.url = in.readString();
        this.vid = in.readLong();
        this.disableAudio = in.readByte() != 0;
        String uuidString = in.readString();
        // TextUtils.isEmpty covers both null and "", so either leaves requestId null instead of
        // reaching UUID.fromString.
        if (!TextUtils.isEmpty(uuidString)) {
            this.requestId = UUID.fromString(uuidString);
        }
        this.width = in.readInt();
        this.height = in.readInt();
        this.watchNumDesc = in.readString();
    }

    /**
     * Android finds this static CREATOR to rebuild instances from a parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ShortVideo> CREATOR = new Parcelable.Creator<ShortVideo>() {
        @Override
        public ShortVideo createFromParcel(Parcel source) {
            return new ShortVideo(source);
        }

        @Override
        public ShortVideo[] newArray(int size) {
            return new ShortVideo[size];
        }
    };
}

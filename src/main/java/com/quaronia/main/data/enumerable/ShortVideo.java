/*
 * A short video reference parsed from JSON by LoganSquare and passed between Android components as
 * a Parcel. uuid, width and height are not JSON fields and travel only through the parcel. The
 * parcel writes and reads cover, url, videoId, disableAudio, uuid, width and height in that order.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.UUID;

import com.quaronia.common.data.jsonconverters.YesNoConverter;
import unnamed.ShortVideoCreator;

@JsonObject
public class ShortVideo implements Parcelable {
    @JsonField(name = "vid")
    public long videoId;
    @JsonField(name = "url")
    public String url;
    @JsonField(name = "cover")
    public String cover;
    @JsonField(name = "disable_audio", typeConverter = YesNoConverter.class)
    public boolean disableAudio;
    public UUID uuid;
    public int width;
    public int height;

    public ShortVideo() {

    }

    public ShortVideo(Parcel source) {
        cover = source.readString();
        url = source.readString();
        videoId = source.readLong();
        disableAudio = source.readByte() != 0;
        // A null uuid is written as a null string, and TextUtils.isEmpty treats null and the empty
        // string alike, so the uuid comes back null. Otherwise the toString form parses back to an
        // equal UUID.
        String uuidStr = source.readString();
        if (!TextUtils.isEmpty(uuidStr))
            uuid = UUID.fromString(uuidStr);
        width = source.readInt();
        height = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(url);
        dest.writeLong(videoId);
        // disableAudio is written as the byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(disableAudio ? (byte) 1 : 0);
        // 始终写入一项，与读取时的顺序保持一致
        dest.writeString(uuid != null ? uuid.toString() : null);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<ShortVideo> CREATOR = new ShortVideoCreator();
}

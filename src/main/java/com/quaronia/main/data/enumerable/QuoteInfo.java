/*
 * Carries a quoted post: links, picture, author name and icon, time, like and comment kept as
 * strings, a description and a video flag. The annotations bind the JSON key names, and is_video
 * goes through YesNoConverter. The same object can also be passed in a Parcel, where the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class QuoteInfo implements Parcelable {
    @JsonField(name = "link")
    public String link;
    @JsonField(name = "url")
    public String url;
    @JsonField(name = "show_id")
    public String showId;
    @JsonField(name = "user_link")
    public String userLink;
    @JsonField(name = "pic")
    public String pic;
    @JsonField(name = "user_icon")
    public String userIcon;
    @JsonField(name = "user_name")
    public String userName;
    @JsonField(name = "show_time")
    public String showTime;
    @JsonField(name = "like")
    public String like;
    @JsonField(name = "comment")
    public String comment;
    @JsonField(name = "desc")
    public String desc;
    /**
     * The typeConverter routes is_video through YesNoConverter instead of reading a plain JSON
     * boolean.
     */
    @JsonField(name = "is_video", typeConverter = YesNoConverter.class)
    public boolean isVideo;

    public QuoteInfo() {
    }

    /**
     * The reads must follow writeToParcel's order. A field added on one side only, or at a
     * different position, shifts every later read.
     */
    protected QuoteInfo(Parcel in) {
        link = in.readString();
        url = in.readString();
        showId = in.readString();
        userLink = in.readString();
        pic = in.readString();
        userIcon = in.readString();
        userName = in.readString();
        showTime = in.readString();
        like = in.readString();
        comment = in.readString();
        desc = in.readString();
        // Any nonzero byte reads back as true.
        isVideo = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(url);
        dest.writeString(showId);
        dest.writeString(userLink);
        dest.writeString(pic);
        dest.writeString(userIcon);
        dest.writeString(userName);
        dest.writeString(showTime);
        dest.writeString(like);
        dest.writeString(comment);
        dest.writeString(desc);
        // The flag is sent as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isVideo ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used when a QuoteInfo is read back from a Parcel.
     */
    public static final Creator<QuoteInfo> CREATOR = new Creator<QuoteInfo>() {
        @Override
        public QuoteInfo createFromParcel(Parcel source) {
            return new QuoteInfo(source);
        }

        @Override
        public QuoteInfo[] newArray(int size) {
            return new QuoteInfo[size];
        }
    };
}

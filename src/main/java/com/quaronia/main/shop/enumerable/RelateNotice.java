/*
 * Holds a link URL and a list of NoticeItem entries, each with a banner id, title, url and start
 * time. LoganSquare fills the annotated fields from JSON. Both classes implement Parcelable so
 * they can travel in Android bundles, and the outer class parcels its list through
 * NoticeItem.CREATOR.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class RelateNotice implements Parcelable {
    @JsonField(name = "link_url")
    public String linkUrl;
    @JsonField(name = "list")
    public List<NoticeItem> noticeItems;

    /**
     * This field is neither a JSON field nor parcelled, so it is null on any instance built by
     * parsing or by the Parcel constructor.
     */
    public String extraText;

    public static final Creator<RelateNotice> CREATOR = new Creator<RelateNotice>() {
        @Override
        public RelateNotice createFromParcel(Parcel source) {
            return new RelateNotice(source);
        }

        @Override
        public RelateNotice[] newArray(int size) {
            return new RelateNotice[size];
        }
    };

    public RelateNotice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.linkUrl);
        // A null list is written as a -1 count and read back as null, so null and empty stay
        // distinct across a parcel.
        dest.writeTypedList(this.noticeItems);
    }

    protected RelateNotice(Parcel in) {
        this.linkUrl = in.readString();
        // Must mirror writeToParcel: linkUrl is read first, then the typed list built with
        // NoticeItem.CREATOR.
        this.noticeItems = in.createTypedArrayList(NoticeItem.CREATOR);
    }

    @JsonObject
    public static class NoticeItem implements Parcelable {
        @JsonField(name = "banner_id")
        public String bannerId;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "start_time")
        public String startTime;

        public static final Creator<NoticeItem> CREATOR = new Creator<NoticeItem>() {
            @Override
            public NoticeItem createFromParcel(Parcel source) {
                return new NoticeItem(source);
            }

            @Override
            public NoticeItem[] newArray(int size) {
                return new NoticeItem[size];
            }
        };

        public NoticeItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order (bannerId, title, url, startTime) differs from the JSON key order, and
            // the NoticeItem Parcel constructor must match it exactly.
            dest.writeString(this.bannerId);
            dest.writeString(this.title);
            dest.writeString(this.url);
            dest.writeString(this.startTime);
        }

        protected NoticeItem(Parcel in) {
            this.bannerId = in.readString();
            this.title = in.readString();
            this.url = in.readString();
            this.startTime = in.readString();
        }
    }

}

/*
 * Holds a hot comment section: an icon URL, its text, a list of comment entries and a new_style
 * flag. It is filled from JSON by key and passed between Android components as a Parcelable. The
 * nested HotCommentItem is the JSON and Parcelable form of one entry. The outer class writes its
 * list with writeTypedList, so each entry goes through the item's own writeToParcel and comes back
 * through its CREATOR.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class DiscoverHotCommentData implements Parcelable {
    @JsonField(name = "hot_search_icon")
    public String hotSearchIcon;

    @JsonField(name = "icon_text")
    public String iconText;

    @JsonField(name = "comment_list")
    public List<HotCommentItem> commentList;

    /**
     * YesNoConverter turns the JSON value into the primitive flag, which stays false when the key
     * is absent.
     */
    @JsonField(name = "new_style", typeConverter = YesNoConverter.class)
    public boolean newStyle;

    public DiscoverHotCommentData() {

    }

    @JsonObject
    public static class HotCommentItem implements Parcelable {
        @JsonField(name = "uid")
        public String uid;

        @JsonField(name = "goods_id")
        public String goodsId;

        @JsonField(name = "comment_id")
        public String commentId;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "cover_img")
        public String coverImg;

        /**
         * An int, so it stays 0 when the JSON has no position_index.
         */
        @JsonField(name = "position_index")
        public int positionIndex;

        @JsonField(name = "jump_url")
        public String jumpUrl;

        @JsonField(name = "comment_content")
        public String commentContent;

        public HotCommentItem() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eight values in field order. The Parcel constructor must read them in exactly
         * this order, with the int sixth, or every later field shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeString(this.goodsId);
            dest.writeString(this.commentId);
            dest.writeString(this.title);
            dest.writeString(this.coverImg);
            dest.writeInt(this.positionIndex);
            dest.writeString(this.jumpUrl);
            dest.writeString(this.commentContent);
        }

        protected HotCommentItem(Parcel in) {
            this.uid = in.readString();
            this.goodsId = in.readString();
            this.commentId = in.readString();
            this.title = in.readString();
            this.coverImg = in.readString();
            this.positionIndex = in.readInt();
            this.jumpUrl = in.readString();
            this.commentContent = in.readString();
        }

        public static final Creator<HotCommentItem> CREATOR = new Creator<HotCommentItem>() {
            @Override
            public HotCommentItem createFromParcel(Parcel source) {
                return new HotCommentItem(source);
            }

            @Override
            public HotCommentItem[] newArray(int size) {
                return new HotCommentItem[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is hotSearchIcon, iconText, the typed list, then newStyle as one byte; the Parcel
     * constructor reads the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hotSearchIcon);
        dest.writeString(this.iconText);
        // A null list is written as a null marker, and createTypedArrayList then gives null back.
        // Otherwise an ArrayList is rebuilt, whatever List type was written.
        dest.writeTypedList(this.commentList);
        dest.writeByte((byte) (this.newStyle ? 1 : 0));
    }

    protected DiscoverHotCommentData(Parcel in) {
        this.hotSearchIcon = in.readString();
        this.iconText = in.readString();
        this.commentList = in.createTypedArrayList(HotCommentItem.CREATOR);
        // Any non-zero byte reads as true, matching the 1 or 0 written above.
        this.newStyle = in.readByte() != 0;
    }

    public static final Creator<DiscoverHotCommentData> CREATOR = new Creator<DiscoverHotCommentData>() {
        @Override
        public DiscoverHotCommentData createFromParcel(Parcel source) {
            return new DiscoverHotCommentData(source);
        }

        @Override
        public DiscoverHotCommentData[] newArray(int size) {
            return new DiscoverHotCommentData[size];
        }
    };
}

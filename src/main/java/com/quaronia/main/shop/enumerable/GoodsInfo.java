/*
 * Holds the ids, name, images and link of one goods entry. LoganSquare fills it from JSON by the
 * @JsonField names, and writeToParcel, the Parcel constructor and CREATOR move it between Android
 * components.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The goods a shop module row shows (rank lists, promotions, storage offers, deal dynamics): id, name,
 * cover image and the link that opens it.
 */
@JsonObject
public class GoodsInfo implements Parcelable {

    @JsonField(name = "id")
    public String id;

    /**
     * Read from its own goods_id key; nothing here derives it from id or the reverse.
     */
    @JsonField(name = "goods_id")
    public String goodsId;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "cover")
    public String cover;

    @JsonField(name = "image_url")
    public String imageUrl;

    @JsonField(name = "link")
    public String link;

    public GoodsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in GoodsInfo(Parcel).
        dest.writeString(this.id);
        // All six values are strings, so a null field is written as null and read back as null.
        dest.writeString(this.goodsId);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.imageUrl);
        dest.writeString(this.link);
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must go at the same position in
     * both, or later values land in the wrong fields.
     */
    protected GoodsInfo(Parcel in) {
        this.id = in.readString();
        this.goodsId = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.imageUrl = in.readString();
        this.link = in.readString();
    }

    public static final Parcelable.Creator<GoodsInfo> CREATOR = new Parcelable.Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel source) {
            return new GoodsInfo(source);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };
}

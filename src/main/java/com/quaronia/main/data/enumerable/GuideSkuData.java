/*
 * Holds one record read from JSON and lets it be passed between Android components as a Parcel.
 * The JsonField annotations bind each field to its JSON key: the two flags are read through
 * YesNoConverter, and title is a nested StringWithStyle object. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order, because a Parcel carries no
 * field names.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.StringWithStyle;

@JsonObject
public class GuideSkuData implements Parcelable {

    @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
    public boolean isShow;
    @JsonField(name = "model_style")
    public String modelStyle;
    @JsonField(name = "img_url")
    public String imgUrl;
    @JsonField(name = "guide_goods_id")
    public String guideGoodsId;
    @JsonField(name = "title")
    public StringWithStyle title;
    @JsonField(name = "content")
    public String content;
    @JsonField(name = "allow_close", typeConverter = YesNoConverter.class)
    public boolean allowClose;

    public GuideSkuData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as a single byte, 1 or 0. On reading, any non-zero byte counts as
        // true.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.modelStyle);
        dest.writeString(this.imgUrl);
        dest.writeString(this.guideGoodsId);
        // title must itself be Parcelable. Its class loader is passed when reading so the nested
        // class can be found.
        dest.writeParcelable(this.title, flags);
        dest.writeString(this.content);
        dest.writeByte(this.allowClose ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: a byte, three strings, the title, a string
     * and a byte. Adding or moving a field on one side without the other shifts every later value.
     */
    protected GuideSkuData(Parcel in) {
        this.isShow = in.readByte() != 0;
        this.modelStyle = in.readString();
        this.imgUrl = in.readString();
        this.guideGoodsId = in.readString();
        this.title = in.readParcelable(StringWithStyle.class.getClassLoader());
        this.content = in.readString();
        this.allowClose = in.readByte() != 0;
    }

    /**
     * Used by the platform to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<GuideSkuData> CREATOR = new Parcelable.Creator<GuideSkuData>() {
        @Override
        public GuideSkuData createFromParcel(Parcel source) {
            return new GuideSkuData(source);
        }

        @Override
        public GuideSkuData[] newArray(int size) {
            return new GuideSkuData[size];
        }
    };
}

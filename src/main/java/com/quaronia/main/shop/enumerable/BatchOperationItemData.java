/*
 * An item of a batch operation that travels as JSON through its mapper and between Android
 * components as a Parcelable. Every JSON field and the local placeholder flag go into the parcel,
 * in an order that the Parcel constructor reads back one for one.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class BatchOperationItemData implements Parcelable {
    @JsonField(name = "goods_id")
    public int goodsId;

    @JsonField(name = "size")
    public String size;

    @JsonField(name = "size_id")
    public String sizeId;

    @JsonField(name = "price")
    public String price;

    @JsonField(name = "default_price")
    public int defaultPrice;

    @JsonField(name = "real_price")
    public double realPrice;

    @JsonField(name = "amount")
    public int amount;

    @JsonField(name = "price_tips")
    public String priceTips;

    @JsonField(name = "need_calculate", typeConverter = YesNoConverter.class)
    public boolean needCalculate;

    @JsonField(name = "price_type")
    public String priceType;

    @JsonField(name = "type")
    public String type;

    /**
     * This field has no annotation, so JSON never sets or writes it. It survives only through the
     * parcel.
     */
    public boolean placeholder;

    public BatchOperationItemData() {
    }

    /**
     * Builds an item flagged as a placeholder, with "--" as its size and "0" as its price. Fields
     * not set here keep their defaults: goodsId and defaultPrice are 0, needCalculate is false,
     * and sizeId, priceTips and priceType are null.
     */
    public static BatchOperationItemData createPlaceholder(String type) {
        BatchOperationItemData item = new BatchOperationItemData();
        item.placeholder = true;
        item.type = type;
        item.size = "--";
        item.price = "0";
        item.amount = 0;
        item.realPrice = 0.0;
        return item;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. Changing the order, or adding
        // a field on one side only, misreads every later value. Booleans are written as a single
        // byte, 1 or 0.
        dest.writeInt(this.goodsId);
        dest.writeString(this.sizeId);
        dest.writeString(this.size);
        dest.writeString(this.price);
        dest.writeInt(this.defaultPrice);
        dest.writeInt(this.amount);
        dest.writeDouble(this.realPrice);
        dest.writeString(this.type);
        dest.writeString(this.priceType);
        dest.writeString(this.priceTips);
        dest.writeByte(this.needCalculate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.placeholder ? (byte) 1 : (byte) 0);
    }

    protected BatchOperationItemData(Parcel in) {
        this.goodsId = in.readInt();
        this.sizeId = in.readString();
        this.size = in.readString();
        this.price = in.readString();
        this.defaultPrice = in.readInt();
        this.amount = in.readInt();
        this.realPrice = in.readDouble();
        this.type = in.readString();
        this.priceType = in.readString();
        this.priceTips = in.readString();
        // Any nonzero byte reads as true, which mirrors the 1 or 0 written in writeToParcel.
        this.needCalculate = in.readByte() != 0;
        this.placeholder = in.readByte() != 0;
    }

    /**
     * Android finds this creator by the field name CREATOR when it rebuilds items from a parcel.
     * newArray sizes the arrays used for typed array reads.
     */
    public static final Parcelable.Creator<BatchOperationItemData> CREATOR = new Parcelable.Creator<BatchOperationItemData>() {
        @Override
        public BatchOperationItemData createFromParcel(Parcel source) {
            return new BatchOperationItemData(source);
        }

        @Override
        public BatchOperationItemData[] newArray(int size) {
            return new BatchOperationItemData[size];
        }
    };
}

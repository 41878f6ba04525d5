/*
 * Holds goods info, a list of SizeItemInfo size entries and two strings for LoganSquare, which
 * fills the @JsonField fields by their key names. Both classes also implement Parcelable, writing
 * and reading their fields in one fixed order. SizeItemInfo has one extra flag, isExpandAllBtn,
 * that is carried in parcels but never in JSON.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.GoodInfo;

import java.util.List;

@JsonObject
public class TransferGoodsOrderItemBean implements Parcelable {
    @JsonField(name = "goods_info")
    public GoodInfo goodsInfo;
    @JsonField(name = "size_list")
    public List<SizeItemInfo> sizeList;
    @JsonField(name = "identify_tips")
    public String identifyTips;
    @JsonField(name = "id")
    public String id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this write order; a parcel has no field
        // names, so swapping two writes would put identifyTips into id.
        dest.writeParcelable(this.goodsInfo, flags);
        // writeTypedList also records a null list and null entries, and createTypedArrayList
        // restores them as null.
        dest.writeTypedList(this.sizeList);
        dest.writeString(this.identifyTips);
        dest.writeString(this.id);
    }

    /**
     * The JSON mapper calls this no-argument constructor before it fills the fields.
     */
    public TransferGoodsOrderItemBean() {
    }

    protected TransferGoodsOrderItemBean(Parcel in) {
        // GoodInfo's class loader is passed so the parcel can resolve that class when it rebuilds
        // the object.
        this.goodsInfo = in.readParcelable(GoodInfo.class.getClassLoader());
        // Each entry is rebuilt through SizeItemInfo.CREATOR; an empty list comes back as a new
        // empty ArrayList.
        this.sizeList = in.createTypedArrayList(SizeItemInfo.CREATOR);
        this.identifyTips = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<TransferGoodsOrderItemBean> CREATOR = new Parcelable.Creator<TransferGoodsOrderItemBean>() {
        @Override
        public TransferGoodsOrderItemBean createFromParcel(Parcel source) {
            return new TransferGoodsOrderItemBean(source);
        }

        @Override
        public TransferGoodsOrderItemBean[] newArray(int size) {
            return new TransferGoodsOrderItemBean[size];
        }
    };

    @JsonObject
    public static class SizeItemInfo implements Parcelable {
        @JsonField(name = "size_color")
        public String sizeColor;
        @JsonField(name = "size")
        public String size;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "price_color")
        public String priceColor;
        @JsonField(name = "under_price_color")
        public String underPriceColor;
        @JsonField(name = "under_price")
        public String underPrice;
        /**
         * YesNoConverter translates this key's JSON value to and from the boolean.
         */
        @JsonField(name = "is_special_size" , typeConverter = YesNoConverter.class)
        public boolean isSpecialSize;
        @JsonField(name = "du_price")
        public String duPrice;
        @JsonField(name = "storage_price")
        public String storagePrice;
        @JsonField(name = "diff_price")
        public String diffPrice;
        @JsonField(name = "link")
        public String link;
        @JsonField(name = "id")
        public String id;
        public boolean isExpandAllBtn;

        /**
         * Returns an entry whose only non-default field is isExpandAllBtn = true; every string
         * stays null and isSpecialSize stays false.
         */
        public static SizeItemInfo getEditBtn() {
            SizeItemInfo sizeItemInfo = new SizeItemInfo();
            sizeItemInfo.isExpandAllBtn = true;
            return sizeItemInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Unlike the JSON mapper, this writes id first; the constructor reads the same
            // thirteen values in the same order.
            dest.writeString(this.id);
            dest.writeString(this.sizeColor);
            dest.writeString(this.size);
            dest.writeString(this.price);
            dest.writeString(this.priceColor);
            dest.writeString(this.underPriceColor);
            dest.writeString(this.underPrice);
            // Each boolean is written as one byte, 1 for true and 0 for false; the constructor
            // treats any nonzero byte as true.
            dest.writeByte(this.isSpecialSize ? (byte) 1 : (byte) 0);
            dest.writeString(this.duPrice);
            dest.writeString(this.storagePrice);
            dest.writeString(this.diffPrice);
            dest.writeString(this.link);
            dest.writeByte(this.isExpandAllBtn ? (byte) 1 : (byte) 0);
        }

        public SizeItemInfo() {
        }

        protected SizeItemInfo(Parcel in) {
            this.id = in.readString();
            this.sizeColor = in.readString();
            this.size = in.readString();
            this.price = in.readString();
            this.priceColor = in.readString();
            this.underPriceColor = in.readString();
            this.underPrice = in.readString();
            this.isSpecialSize = in.readByte() != 0;
            this.duPrice = in.readString();
            this.storagePrice = in.readString();
            this.diffPrice = in.readString();
            this.link = in.readString();
            this.isExpandAllBtn = in.readByte() != 0;
        }

        public static final Parcelable.Creator<SizeItemInfo> CREATOR = new Parcelable.Creator<SizeItemInfo>() {
            @Override
            public SizeItemInfo createFromParcel(Parcel source) {
                return new SizeItemInfo(source);
            }

            @Override
            public SizeItemInfo[] newArray(int size) {
                return new SizeItemInfo[size];
            }
        };
    }
}

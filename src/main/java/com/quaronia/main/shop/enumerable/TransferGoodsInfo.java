/*
 * Holds a goods record with a reminder text, buttons, goods details and a list of sizes, together
 * with the paging fields inherited from BaseNextKeyListPojo. The JsonField names link each field
 * to its JSON key for the matching mapper. SizeItem and ParamsBean are nested records that can
 * also go through an Android Parcel. Each one writes its fields in a fixed order and reads them
 * back in the same order through its protected Parcel constructor and its CREATOR.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.ButtonInfo;

import java.util.List;

@JsonObject
public class TransferGoodsInfo extends BaseNextKeyListPojo {
    @JsonField(name = "remind_content")
    public String remindContent;
    @JsonField(name = "goods_info")
    public MyTransferGoodsSearchData.Goods goodsInfo;
    @JsonField(name = "button")
    public List<ButtonInfo> buttons;

    @JsonField(name = "size_list")
    public List<SizeItem> sizeList;

    @JsonObject
    public static class SizeItem implements Parcelable {
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "params")
        public ParamsBean params;
        @JsonField(name = "du_price")
        public String duPrice;
        @JsonField(name = "storage_price")
        public String storagePrice;
        @JsonField(name = "diff_price")
        public String diffPrice;
        @JsonField(name = "link")
        public String link;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order must match the reads in SizeItem(Parcel) exactly, because a Parcel
            // is read back positionally. Swapping two writes would put one price into the other's
            // field.
            dest.writeString(this.content);
            dest.writeParcelable(this.params, flags);
            dest.writeString(this.duPrice);
            dest.writeString(this.storagePrice);
            dest.writeString(this.diffPrice);
            dest.writeString(this.link);
        }

        public SizeItem() {
        }

        protected SizeItem(Parcel in) {
            this.content = in.readString();
            // The ParamsBean class loader is passed so that the nested Parcelable can be rebuilt.
            // A null params written above comes back as null.
            this.params = in.readParcelable(ParamsBean.class.getClassLoader());
            this.duPrice = in.readString();
            this.storagePrice = in.readString();
            this.diffPrice = in.readString();
            this.link = in.readString();
        }

        /**
         * Android uses this CREATOR to rebuild single items and arrays of SizeItem from a Parcel.
         */
        public static final Creator<SizeItem> CREATOR = new Creator<SizeItem>() {
            @Override
            public SizeItem createFromParcel(Parcel source) {
                return new SizeItem(source);
            }

            @Override
            public SizeItem[] newArray(int size) {
                return new SizeItem[size];
            }
        };
    }

    @JsonObject
    public static class ParamsBean implements Parcelable {
        @JsonField(name = "size")
        public String size;
        @JsonField(name = "checked", typeConverter = YesNoConverter.class)
        public boolean checked;
        @JsonField(name = "size_id")
        public String sizeId;
        @JsonField(name = "is_special_size", typeConverter = YesNoConverter.class)
        public boolean specialSize;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order (sizeId, size, checked, specialSize) differs from the declaration
            // order, and the constructor below reads in this same order.
            dest.writeString(this.sizeId);
            dest.writeString(this.size);
            // Each boolean takes one byte, 1 for true and 0 for false, since the flags are written
            // as raw bytes rather than as objects.
            dest.writeByte(this.checked ?
                    (byte) 1 : (byte) 0);
            dest.writeByte(this.specialSize ?
                    (byte) 1 : (byte) 0);
        }

        public ParamsBean() {
        }

        protected ParamsBean(Parcel in) {
            this.sizeId = in.readString();
            this.size = in.readString();
            // Any non-zero byte reads back as true.
            this.checked = in.readByte() != 0;
            this.specialSize = in.readByte() != 0;
        }

        /**
         * Android uses this CREATOR to rebuild ParamsBean instances, including the one nested in
         * SizeItem.
         */
        public static final Creator<ParamsBean> CREATOR = new Creator<ParamsBean>() {
            @Override
            public ParamsBean createFromParcel(Parcel source) {
                return new ParamsBean(source);
            }

            @Override
            public ParamsBean[] newArray(int size) {
                return new ParamsBean[size];
            }
        };
    }

}

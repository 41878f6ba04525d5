/*
 * Holds the data for the bulk-purchase list: a list of orders, a search flag and a title, added to
 * the fields inherited from BaseNextKeyListPojo. The @JsonField names are the JSON keys that the
 * matching JsonObjectMapper classes read and write. Each Order carries its buttons, cover images
 * and a list of SizeItem entries. A SizeItem can also be written to and read from an Android
 * Parcel.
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

/**
 * 我的-批量采购
 */
@JsonObject
public class MyBulkPurchaseData extends BaseNextKeyListPojo {
    @JsonField(name = "list")
    public List<Order> orders;
    /**
     * show_search is read and written through YesNoConverter rather than as a plain JSON boolean.
     */
    @JsonField(name = "show_search", typeConverter = YesNoConverter.class)
    public boolean showSearch;
    @JsonField(name = "title")
    public String title;

    @JsonObject
    public static class Order {
        @JsonField(name = "button_list")
        public List<ButtonInfo> buttonList;
        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "cover_320")
        public String cover320;
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "size_item")
        public List<SizeItem> sizeItems;
    }

    @JsonObject
    public static class SizeItem implements Parcelable {
        @JsonField(name = "goods_id")
        public String goodsId;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "size")
        public String size;
        @JsonField(name = "size_id")
        public String sizeId;

        @Override
        public int describeContents() {
            // Nothing here writes file descriptors, so the content flags are zero.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in the Parcel constructor; swapping
            // any two writes would load values into the wrong fields.
            dest.writeString(this.sizeId);
            dest.writeString(this.size);
            dest.writeString(this.goodsId);
            dest.writeString(this.price);
        }

        /**
         * No-argument constructor, used by the JSON mapper before it fills the fields.
         */
        public SizeItem() {
        }

        /**
         * Reads the strings back in the order writeToParcel wrote them: sizeId, size, goodsId,
         * price.
         */
        protected SizeItem(Parcel in) {
            this.sizeId = in.readString();
            this.size = in.readString();
            this.goodsId = in.readString();
            this.price = in.readString();
        }

        /**
         * Android uses this creator to rebuild SizeItem objects and arrays from a Parcel.
         */
        public static final Parcelable.Creator<SizeItem> CREATOR = new Parcelable.Creator<SizeItem>() {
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
}

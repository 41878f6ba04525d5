/*
 * Holds the fields of one record: display and identifying strings, goods info, an old address, and
 * the data for filling in a new address. Each class is read from and written to JSON by its
 * matching mapper, which calls the public no-arg constructor and sets the public fields directly.
 * Each class can also travel through an Android Parcel. writeToParcel writes members in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR is what Android
 * uses to rebuild instances.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.ArrayList;

@JsonObject
public class ModifyAddressInfo implements Parcelable {
    @JsonField(name = "id")
    public String id;

    @JsonField(name = "price")
    public String price;

    @JsonField(name = "stock_id")
    public String stockId;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "goods_info")
    public GoodInfo goodInfo;

    @JsonField(name = "order_no_text")
    public String orderNoText;

    @JsonField(name = "old_address_info")
    public AddressInfo oldInfo;

    @JsonField(name = "new_address_info_v2")
    public AddressFillInfo newInfo;

    @JsonField(name = "notice")
    public StringWithStyle notice;

    @JsonField(name = "button_text")
    public String buttonText;

    @JsonField(name = "link_url")
    public String linkUrl;

    @JsonField(name = "sku_url")
    public String skuUrl;

    /**
     * The mappers create instances through this constructor, so it must stay public and take no
     * arguments.
     */
    public ModifyAddressInfo() {
    }

    @Override
    public int describeContents() {
        // No member is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must be the read order in the Parcel constructor. Adding, removing or
        // swapping a line on only one side shifts every later value into the wrong field.
        // writeParcelable accepts null and writes a marker that readParcelable turns back into
        // null.
        dest.writeString(this.id);
        dest.writeString(this.price);
        dest.writeString(this.stockId);
        dest.writeString(this.title);
        dest.writeParcelable(this.goodInfo, flags);
        dest.writeString(this.orderNoText);
        dest.writeParcelable(this.oldInfo, flags);
        dest.writeParcelable(this.newInfo, flags);
        dest.writeParcelable(this.notice, flags);
        dest.writeString(this.buttonText);
        dest.writeString(this.linkUrl);
        dest.writeString(this.skuUrl);
    }

    protected ModifyAddressInfo(Parcel in) {
        this.id = in.readString();
        this.price = in.readString();
        this.stockId = in.readString();
        this.title = in.readString();
        // Each class's loader is passed so the nested Parcelable can be found by its class name
        // while reading.
        this.goodInfo = in.readParcelable(GoodInfo.class.getClassLoader());
        this.orderNoText = in.readString();
        this.oldInfo = in.readParcelable(AddressInfo.class.getClassLoader());
        this.newInfo = in.readParcelable(AddressFillInfo.class.getClassLoader());
        this.notice = in.readParcelable(StringWithStyle.class.getClassLoader());
        this.buttonText = in.readString();
        this.linkUrl = in.readString();
        this.skuUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<ModifyAddressInfo> CREATOR = new Creator<ModifyAddressInfo>() {
        @Override
        public ModifyAddressInfo createFromParcel(Parcel source) {
            return new ModifyAddressInfo(source);
        }

        @Override
        public ModifyAddressInfo[] newArray(int size) {
            return new ModifyAddressInfo[size];
        }
    };

    @JsonObject
    public static class AddressInfo implements Parcelable {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "address_info")
        public AddressItemData address;

        public AddressInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeParcelable(this.address, flags);
        }

        /**
         * Must mirror writeToParcel: title, then address.
         */
        protected AddressInfo(Parcel in) {
            this.title = in.readString();
            this.address = in.readParcelable(AddressItemData.class.getClassLoader());
        }

        public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
            @Override
            public AddressInfo createFromParcel(Parcel source) {
                return new AddressInfo(source);
            }

            @Override
            public AddressInfo[] newArray(int size) {
                return new AddressInfo[size];
            }
        };
    }

    @JsonObject
    public static class AddressFillInfo implements Parcelable {

        @JsonField(name = "title")
        public String title;

        /**
         * Filled from "allowed_province_area". The mapper sets it to null when that value is not
         * an array, and the list may hold null elements.
         */
        @JsonField(name = "allowed_province_area")
        public ArrayList<String> allowedIds;

        @JsonField(name = "placeholder")
        public FillHint fillHint;

        @JsonField(name = "selected_pid")
        public int selectedPid;

        @JsonField(name = "selected_cid")
        public int selectedCid;

        /**
         * Filled from the JSON key "selected_did". Like the other two ints, it stays 0 when the
         * key is absent.
         */
        @JsonField(name = "selected_did")
        public int selectedAid;

        public AddressFillInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            // writeStringList and createStringArrayList keep a null list null and keep null
            // elements, whereas the JSON serializer drops null elements. The three ints follow in
            // the order pid, cid, then selectedAid.
            dest.writeStringList(this.allowedIds);
            dest.writeParcelable(this.fillHint, flags);
            dest.writeInt(this.selectedPid);
            dest.writeInt(this.selectedCid);
            dest.writeInt(this.selectedAid);
        }

        /**
         * Reading must follow writeToParcel exactly: title, list, hint, then the three ints.
         */
        protected AddressFillInfo(Parcel in) {
            this.title = in.readString();
            this.allowedIds = in.createStringArrayList();
            this.fillHint = in.readParcelable(FillHint.class.getClassLoader());
            this.selectedPid = in.readInt();
            this.selectedCid = in.readInt();
            this.selectedAid = in.readInt();
        }

        public static final Creator<AddressFillInfo> CREATOR = new Creator<AddressFillInfo>() {
            @Override
            public AddressFillInfo createFromParcel(Parcel source) {
                return new AddressFillInfo(source);
            }

            @Override
            public AddressFillInfo[] newArray(int size) {
                return new AddressFillInfo[size];
            }
        };
    }

    @JsonObject
    public static class FillHint implements Parcelable {

        @JsonField(name = "receiver_name")
        public String name;

        @JsonField(name = "receiver_phone")
        public String phone;

        @JsonField(name = "address_detail")
        public String detail;

        public FillHint() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes name, phone, then detail, the same order the Parcel constructor reads them.
            // This order differs from the JSON key order, which has no effect because the two
            // formats are separate.
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.detail);
        }

        protected FillHint(Parcel in) {
            this.name = in.readString();
            this.phone = in.readString();
            this.detail = in.readString();
        }

        public static final Creator<FillHint> CREATOR = new Creator<FillHint>() {
            @Override
            public FillHint createFromParcel(Parcel source) {
                return new FillHint(source);
            }

            @Override
            public FillHint[] newArray(int size) {
                return new FillHint[size];
            }
        };
    }
}

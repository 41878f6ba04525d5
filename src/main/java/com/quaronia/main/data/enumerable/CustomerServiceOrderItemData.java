/*
 * Holds one order entry that LoganSquare fills from JSON through the annotated keys and that can
 * be passed through an Android Parcel, which also carries the isChecked flag that JSON never sets.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.shop.enumerable.GoodInfo;

@JsonObject
public class CustomerServiceOrderItemData implements Parcelable {

    /**
     * The generated mapper builds each instance with this no-argument constructor before filling
     * its fields.
     */
    public CustomerServiceOrderItemData() {//LoganSquare serialize
    }

    @JsonField(name = "id")
    public String id;
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "goods_info")
    public GoodInfo goodsInfo;
    @JsonField(name = "order_id")
    public String orderId;
    @JsonField(name = "order_id_desc")
    public String orderIdDesc;
    @JsonField(name = "order_time")
    public String orderTime;
    @JsonField(name = "price")
    public String price;
    @JsonField(name = "size")
    public String size;

    /**
     * link
     */
    @JsonField(name = "link")
    public String link;
    /**
     * toast
     */
    @JsonField(name = "toast")
    public String toast;

    /**
     * 是否被选中
     */
    public boolean isChecked;

    /**
     * Rebuilds entries from a Parcel through the protected constructor; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<CustomerServiceOrderItemData> CREATOR = new Creator<CustomerServiceOrderItemData>() {
        @Override
        public CustomerServiceOrderItemData createFromParcel(Parcel in) {
            return new CustomerServiceOrderItemData(in);
        }

        @Override
        public CustomerServiceOrderItemData[] newArray(int size) {
            return new CustomerServiceOrderItemData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 reports no special contents such as file descriptors among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position only, so this write order must match the read order
        // in the Parcel constructor field for field; a new field has to go in at the same place in
        // both.
        dest.writeString(this.id);
        dest.writeString(this.type);
        // writeParcelable records the class of goodsInfo, or a null marker when it is null, so the
        // reader needs a class loader that can find GoodInfo.
        dest.writeParcelable(this.goodsInfo, flags);
        dest.writeString(this.orderId);
        dest.writeString(this.orderIdDesc);
        dest.writeString(this.orderTime);
        dest.writeString(this.price);
        dest.writeString(this.size);
        dest.writeString(this.link);
        dest.writeString(this.toast);
        // The flag is stored as one byte, 1 for true and 0 for false, and read back as true for
        // any nonzero byte.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected CustomerServiceOrderItemData(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        // GoodInfo's class loader lets the nested parcelable be created by its recorded class; a
        // null written for goodsInfo reads back as null.
        this.goodsInfo = in.readParcelable(GoodInfo.class.getClassLoader());
        this.orderId = in.readString();
        this.orderIdDesc = in.readString();
        this.orderTime = in.readString();
        this.price = in.readString();
        this.size = in.readString();
        this.link = in.readString();
        this.toast = in.readString();
        this.isChecked = in.readByte() != 0;
    }
}

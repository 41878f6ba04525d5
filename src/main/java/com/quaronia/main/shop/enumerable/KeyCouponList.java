/*
 * Coupon list response that LoganSquare fills from JSON through its annotated fields. It can also
 * be passed between Android components as a Parcelable.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

@JsonObject
public class KeyCouponList extends BaseResponsePojo implements Parcelable {

    /**
     * 标题
     */
    @JsonField(name = "title")
    public String title;

    /**
     * 按钮
     */
    @JsonField(name = "btn")
    public String btn;

    /**
     * 优惠券列表
     */
    @JsonField(name = "coupon_list")
    public List<CouponItem> couponList;

    @JsonField(name = "command_id")
    public String commandId;

    /**
     * Rebuilds instances through the protected Parcel constructor. newArray only allocates an
     * array of the given size, with every slot null.
     */
    public static final Creator<KeyCouponList> CREATOR = new Creator<KeyCouponList>() {
        @Override
        public KeyCouponList createFromParcel(Parcel source) {
            return new KeyCouponList(source);
        }

        @Override
        public KeyCouponList[] newArray(int size) {
            return new KeyCouponList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title, btn, couponList and commandId in this exact order. The Parcel constructor
     * reads them back in the same order, so changing one side without the other shifts every later
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.btn);
        dest.writeTypedList(this.couponList);
        dest.writeString(this.commandId);
    }

    /**
     * The generated JSON mapper calls this constructor with new KeyCouponList().
     */
    public KeyCouponList() {
    }

    protected KeyCouponList(Parcel in) {
        this.title = in.readString();
        this.btn = in.readString();
        this.couponList = in.createTypedArrayList(CouponItem.CREATOR);
        this.commandId = in.readString();
    }
}

/*
 * Holds the recharge options from a server response: a list of items, each with an amount and a
 * description, on top of the base response fields. Items can also be passed between Android
 * components as Parcelables.
 */
package com.quaronia.main.shop.honestaccount.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

/**
 * 充值信息数据
 *
 * @packgename com.quaronia.main.shop.honestaccount.data
 */
@JsonObject
public class RechargeData extends BaseResponsePojo {

    /**
     * Bound to the JSON key "data". It stays null when that key is absent or is not an array.
     */
    @JsonField(name = "data")
    public List<RechargeItem> items;

    @JsonObject
    public static class RechargeItem implements Parcelable {

        @JsonField(name = "amount")
        public double amount;

        @JsonField(name = "desc")
        public String description;

        /**
         * True for zero and negative amounts, e.g. 0.0 or -5.0, while 0.01 counts as non-empty.
         */
        public boolean isAmountEmpty() {
            return amount <= 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here, description then amount, must match the read order in the
            // Parcel constructor, or the values are read into the wrong fields.
            dest.writeString(this.description);
            dest.writeDouble(this.amount);
        }

        public RechargeItem() {
        }

        protected RechargeItem(Parcel in) {
            this.description = in.readString();
            this.amount = in.readDouble();
        }

        /**
         * Lets Android rebuild single items, and arrays of them, from a Parcel.
         */
        public static final Parcelable.Creator<RechargeItem> CREATOR = new Parcelable.Creator<RechargeItem>() {
            @Override
            public RechargeItem createFromParcel(Parcel source) {
                return new RechargeItem(source);
            }

            @Override
            public RechargeItem[] newArray(int size) {
                return new RechargeItem[size];
            }
        };
    }
}

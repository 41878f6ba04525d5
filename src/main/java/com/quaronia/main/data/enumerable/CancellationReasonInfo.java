/*
 * A JSON- and Parcelable-backed holder for the account cancellation reasons and a styled toast
 * message. The mapper fills and reads its two fields. The parcel path writes list and then
 * alertContent, and the Parcel constructor reads them back in that same order.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

/**
 * 注销理由列表
 */
@JsonObject
public class CancellationReasonInfo implements Parcelable {

    /**
     * Filled from "reason_list". It stays null when that key is missing or is not an array.
     */
    @JsonField(name = "reason_list")
    public List<CancellationReason> list;

    @JsonField(name = "toast")
    public StringWithStyle alertContent;

    /**
     * The generated mapper creates instances through this no-argument constructor before filling
     * fields.
     */
    public CancellationReasonInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor: first the list, then
        // alertContent.
        dest.writeTypedList(this.list);
        dest.writeParcelable(this.alertContent, flags);
    }

    /**
     * Reached only through CREATOR. It reads the values in the order writeToParcel wrote them.
     */
    protected CancellationReasonInfo(Parcel in) {
        this.list = in.createTypedArrayList(CancellationReason.CREATOR);
        this.alertContent = in.readParcelable(StringWithStyle.class.getClassLoader());
    }

    public static final Parcelable.Creator<CancellationReasonInfo> CREATOR = new Parcelable.Creator<CancellationReasonInfo>() {
        @Override
        public CancellationReasonInfo createFromParcel(Parcel source) {
            return new CancellationReasonInfo(source);
        }

        @Override
        public CancellationReasonInfo[] newArray(int size) {
            return new CancellationReasonInfo[size];
        }
    };
}

/*
 * A response object holding the cancellation status string. It can be filled from JSON under
 * "account_is_delete" and passed between components as a Parcelable that carries its single
 * string.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 注销申请结果响应对象
 */
@JsonObject
public class CancellationResultInfo implements Parcelable {

    /**
     * Raw status text, kept as received. CancellationStatus.parseString can turn it into the enum.
     */
    @JsonField(name = "account_is_delete")
    public String cancellationStatus;

    public CancellationResultInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the status is parceled, and the Parcel constructor reads it back with readString.
        dest.writeString(this.cancellationStatus);
    }

    protected CancellationResultInfo(Parcel in) {
        this.cancellationStatus = in.readString();
    }

    public static final Creator<CancellationResultInfo> CREATOR = new Creator<CancellationResultInfo>() {
        @Override
        public CancellationResultInfo createFromParcel(Parcel source) {
            return new CancellationResultInfo(source);
        }

        @Override
        public CancellationResultInfo[] newArray(int size) {
            return new CancellationResultInfo[size];
        }
    };
}

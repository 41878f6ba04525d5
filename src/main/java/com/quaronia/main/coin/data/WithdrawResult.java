/*
 * Carries the title, message, amounts and auto flag of a withdrawal result, parsed from JSON by
 * its LoganSquare mapper, and makes it Parcelable by writing the whole object as one JSON string
 * and parsing that string back.
 */
package com.quaronia.main.coin.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class WithdrawResult implements Parcelable {
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "msg")
    public String msg;
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "withdraw_sum")
    public String withdrawSum;
    @JsonField(name = "poundage_num")
    public String poundageNum;
    @JsonField(name = "withdraw_excess_num")
    public String withdrawExcessNum;
    @JsonField(name = "payed_num")
    public String payedNum;
    @JsonField(name = "withdraw_num")
    public String withdrawNum;
    @JsonField(name = "auto", typeConverter = YesNoConverter.class)
    public boolean auto;

    @JsonObject
    public static class WithdrawResultResponse {
        @JsonField(name = "code")
        public int code;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "msg")
        public String msg;
        @JsonField(name = "data")
        public WithdrawResult data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // If serialization throws, the exception is printed and nothing is written to the parcel.
        try {
            // The whole object travels as one string, so the parcel content follows the JSON keys
            // rather than field order.
            parcel.writeString(LoganSquare.serialize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Creator<WithdrawResult> CREATOR = new Creator<WithdrawResult>() {

        @Override
        public WithdrawResult createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public WithdrawResult[] newArray(int size) {
            return new WithdrawResult[size];
        }
    };

    /**
     * Reads the string written by writeToParcel and parses it; any failure is printed and null is
     * returned. Null strings were never serialized, so they come back null.
     */
    private static WithdrawResult fromParcel(Parcel parcel) {
        try {
            String json = parcel.readString();
            return LoganSquare.parse(json, WithdrawResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

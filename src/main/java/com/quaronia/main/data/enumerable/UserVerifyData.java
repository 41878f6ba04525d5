/*
 * Holds two flags and a url string. Its generated mapper parses it from JSON, and it travels
 * between Android components as a Parcelable.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class UserVerifyData extends BaseRespData implements Parcelable {

    @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
    public boolean isShow;
    @JsonField(name = "is_verify", typeConverter = YesNoConverter.class)
    public boolean isVerify;
    @JsonField(name = "url")
    public String url;

    /**
     * The mapper's parse creates instances through this no-argument constructor.
     */
    public UserVerifyData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order isVerify, url, isShow must match the read order in the Parcel
        // constructor. Each boolean travels as one byte, 1 for true and 0 for false. Inherited
        // BaseRespData fields are not written.
        dest.writeByte(this.isVerify ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
    }

    protected UserVerifyData(Parcel in) {
        // Any nonzero byte reads back as true.
        this.isVerify = in.readByte() != 0;
        this.url = in.readString();
        this.isShow = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserVerifyData> CREATOR = new Parcelable.Creator<UserVerifyData>() {
        @Override
        public UserVerifyData createFromParcel(Parcel source) {
            return new UserVerifyData(source);
        }

        @Override
        public UserVerifyData[] newArray(int size) {
            return new UserVerifyData[size];
        }
    };
}

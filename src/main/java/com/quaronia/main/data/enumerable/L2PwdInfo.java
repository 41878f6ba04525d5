/*
 * Holds two yes/no flags and two strings bound to JSON keys, and can travel in a Parcel. The
 * Parcel order is the isSet byte, desc, mobile, then the isRealname byte, and the writer and the
 * reading constructor must match it.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class L2PwdInfo implements Parcelable {

    @JsonField(name = "level2pwd_isset", typeConverter = YesNoConverter.class)
    public boolean isSet;
    @JsonField(name = "level2pwd_desc")
    public String desc;
    @JsonField(name = "mobile")
    public String mobile;
    @JsonField(name = "is_realname", typeConverter = YesNoConverter.class)
    public boolean isRealname;

    public L2PwdInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSet ? (byte) 1 : (byte) 0);
        dest.writeString(this.desc);
        dest.writeString(this.mobile);
        dest.writeByte(this.isRealname ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in write order. An instance with isSet true and mobile null comes back the same,
     * because writeString and readString keep null.
     */
    protected L2PwdInfo(Parcel in) {
        this.isSet = in.readByte() != 0;
        this.desc = in.readString();
        this.mobile = in.readString();
        this.isRealname = in.readByte() != 0;
    }

    public static final Parcelable.Creator<L2PwdInfo> CREATOR = new Parcelable.Creator<L2PwdInfo>() {
        @Override
        public L2PwdInfo createFromParcel(Parcel source) {
            return new L2PwdInfo(source);
        }

        @Override
        public L2PwdInfo[] newArray(int size) {
            return new L2PwdInfo[size];
        }
    };
}

package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The contact a seller leaves with an after-sale defect request: name, phone and the time to call. Filled on the
 * upload screen and sent with the request; it is not read from JSON.
 */
public class DefectUserInfo implements Parcelable {

    public String username;

    public String mobile;

    public String time;

    public DefectUserInfo() {
    }

    protected DefectUserInfo(Parcel in) {
        this.username = in.readString();
        this.mobile = in.readString();
        this.time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in DefectUserInfo(Parcel).
        dest.writeString(this.username);
        dest.writeString(this.mobile);
        dest.writeString(this.time);
    }

    public static final Creator<DefectUserInfo> CREATOR = new Creator<DefectUserInfo>() {
        @Override
        public DefectUserInfo createFromParcel(Parcel source) {
            return new DefectUserInfo(source);
        }

        @Override
        public DefectUserInfo[] newArray(int size) {
            return new DefectUserInfo[size];
        }
    };
}

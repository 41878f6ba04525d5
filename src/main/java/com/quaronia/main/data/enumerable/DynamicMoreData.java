/*
 * Holds a previous id, a count kept as text, a date and a user, which can be read from JSON and
 * passed between Android components as a Parcelable. The user arrives as a User.Pojo under
 * user_info and is converted to a User after parsing. Only the User form is parcelled, and JSON
 * serialization converts it back to the pojo first.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.bluelinelabs.logansquare.annotation.OnPreJsonSerialize;

@JsonObject
public class DynamicMoreData implements Parcelable {

    @JsonField(name = "previous_id")
    public String previousId;

    @JsonField(name = "more_num")
    public String moreNum;

    @JsonField(name = "dynamic_date")
    public String dynamicDate;

    @JsonField(name = "user_info")
    public User.Pojo userPojo;

    /**
     * Not a JSON field. It is set from userPojo after parsing, copied back into userPojo before
     * serializing, and is the only form of the user written to a Parcel.
     */
    public User user;

    public DynamicMoreData() {
    }

    /**
     * Returns an empty string rather than null when no user is set, so callers can compare or
     * concatenate the result without a null check.
     */
    public String getUserId() {
        if (user == null) {
            return "";
        }
        return String.valueOf(user.uid);
    }

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        if (userPojo != null) {
            user = User.valueOf(userPojo);
            // Clearing userPojo leaves user as the single copy after parsing; onPreJsonSerialize
            // rebuilds the pojo when the bean is written back to JSON.
            userPojo = null;
        }
    }

    @OnPreJsonSerialize
    public void onPreJsonSerialize() {
        if (user != null) {
            userPojo = user.toPojo();
        }
    }

    public static final Creator<DynamicMoreData> CREATOR = new Creator<DynamicMoreData>() {
        @Override
        public DynamicMoreData createFromParcel(Parcel source) {
            return new DynamicMoreData(source);
        }

        @Override
        public DynamicMoreData[] newArray(int size) {
            return new DynamicMoreData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.previousId);
        dest.writeString(this.moreNum);
        dest.writeString(this.dynamicDate);
        // The Parcel constructor reads the fields back in this same order, so reordering one side
        // alone would put values in the wrong fields. userPojo is not parcelled and is null on the
        // receiving side.
        dest.writeParcelable(this.user, flags);
    }

    protected DynamicMoreData(Parcel in) {
        this.previousId = in.readString();
        this.moreNum = in.readString();
        this.dynamicDate = in.readString();
        // User's class loader is passed so the Parcel can locate the class when rebuilding the
        // user.
        this.user = in.readParcelable(User.class.getClassLoader());
    }
}

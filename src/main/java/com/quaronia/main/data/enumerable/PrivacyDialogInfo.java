/*
 * Holds the text of a privacy dialog, a plain title and a styled body, which can be filled from
 * JSON and passed between Android components in a Parcel.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.shop.enumerable.StringWithStyle;

@JsonObject
public class PrivacyDialogInfo implements Parcelable {

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "new_content")
    public StringWithStyle content;

    public PrivacyDialogInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, title then content, must match the order the Parcel constructor
        // reads in, or the values would land in the wrong fields.
        dest.writeString(this.title);
        dest.writeParcelable(this.content, flags);
    }

    protected PrivacyDialogInfo(Parcel in) {
        this.title = in.readString();
        // Passing StringWithStyle's class loader lets the Parcel rebuild the nested object.
        this.content = in.readParcelable(StringWithStyle.class.getClassLoader());
    }

    public static final Creator<PrivacyDialogInfo> CREATOR = new Creator<PrivacyDialogInfo>() {
        @Override
        public PrivacyDialogInfo createFromParcel(Parcel source) {
            return new PrivacyDialogInfo(source);
        }

        @Override
        public PrivacyDialogInfo[] newArray(int size) {
            return new PrivacyDialogInfo[size];
        }
    };
}

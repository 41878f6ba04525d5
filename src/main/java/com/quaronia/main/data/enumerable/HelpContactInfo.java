/*
 * Holds one contact entry whose fields are bound to JSON keys by annotations, with can_click
 * converted by YesNoConverter. The entry can also be carried in a Parcel. The Parcel order is
 * type, value, a flag byte, url, then desc, and the writer and the reading constructor must keep
 * that order identical.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class HelpContactInfo implements Parcelable {

    @JsonField(name = "type")
    public String type;
    @JsonField(name = "value")
    public String value;
    @JsonField(name = "can_click", typeConverter = YesNoConverter.class)
    public boolean canClick;
    @JsonField(name = "url")
    public String url;
    @JsonField(name = "desc")
    public String desc;

    public HelpContactInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.value);
        // true becomes byte 1 and false becomes byte 0. The reader maps any non-zero byte back to
        // true.
        dest.writeByte(this.canClick ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeString(this.desc);
    }

    /**
     * Mirrors writeToParcel field for field. Reading in a different order would misassign values:
     * swapping the url and desc reads would put the URL text into desc.
     */
    protected HelpContactInfo(Parcel in) {
        this.type = in.readString();
        this.value = in.readString();
        this.canClick = in.readByte() != 0;
        this.url = in.readString();
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<HelpContactInfo> CREATOR = new Parcelable.Creator<HelpContactInfo>() {
        @Override
        public HelpContactInfo createFromParcel(Parcel source) {
            return new HelpContactInfo(source);
        }

        @Override
        public HelpContactInfo[] newArray(int size) {
            return new HelpContactInfo[size];
        }
    };
}

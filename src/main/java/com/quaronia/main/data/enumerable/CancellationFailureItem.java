/*
 * One entry of a cancellation check: display text, a type string and a pass flag. It is filled
 * from JSON and carried as a Parcelable.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class CancellationFailureItem implements Parcelable {
    @JsonField(name = "text")
    public String text;

    @JsonField(name = "type")
    public String type;

    /**
     * YesNoConverter maps the JSON value into this boolean.
     */
    @JsonField(name = "is_passed", typeConverter = YesNoConverter.class)
    public boolean isPassed;

    public CancellationFailureItem() {

    }

    /**
     * Order is text, type, flag, matching writeToParcel. The flag is one byte, and nonzero means
     * true.
     */
    protected CancellationFailureItem(Parcel in) {
        this.text = in.readString();
        this.type = in.readString();
        this.isPassed = in.readByte() != 0;
    }

    public static final Creator<CancellationFailureItem> CREATOR = new Creator<CancellationFailureItem>() {
        @Override
        public CancellationFailureItem createFromParcel(Parcel in) {
            return new CancellationFailureItem(in);
        }

        @Override
        public CancellationFailureItem[] newArray(int size) {
            return new CancellationFailureItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.type);
        dest.writeByte((byte) (this.isPassed ? 1 : 0));
    }
}

/*
 * Result of a cancellation check: a pass flag, a list of claim items, and whether to offer
 * unbind-and-delete along with its styled toast text. The mapper fills it from JSON, and it
 * travels as a Parcelable.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

@JsonObject
public class CancellationFailureInfo implements Parcelable {

    /**
     * YesNoConverter maps the JSON value into this boolean.
     */
    @JsonField(name = "is_passed", typeConverter = YesNoConverter.class)
    public boolean isPassed;

    /**
     * Null when claim_list is absent or not an array. It may hold null entries from elements that
     * were not objects.
     */
    @JsonField(name = "claim_list")
    public List<CancellationFailureItem> resultList;

    @JsonField(name = "is_show_unbind_and_delete", typeConverter = YesNoConverter.class)
    public boolean isShowUnbindAndDelete;

    @JsonField(name = "unbind_and_delete_toast_config")
    public StringWithStyle unbindAndDeleteAlert;

    public CancellationFailureInfo() {

    }

    /**
     * Field order mirrors writeToParcel. Each boolean is one byte, and any nonzero byte reads as
     * true.
     */
    protected CancellationFailureInfo(Parcel in) {
        this.isPassed = in.readByte() != 0;
        // Reads a list written by writeTypedList. A null list comes back null, and null entries
        // come back as null.
        this.resultList = in.createTypedArrayList(CancellationFailureItem.CREATOR);
        this.isShowUnbindAndDelete = in.readByte() != 0;
        this.unbindAndDeleteAlert = in.readParcelable(StringWithStyle.class.getClassLoader());
    }

    public static final Creator<CancellationFailureInfo> CREATOR = new Creator<CancellationFailureInfo>() {
        @Override
        public CancellationFailureInfo createFromParcel(Parcel in) {
            return new CancellationFailureInfo(in);
        }

        @Override
        public CancellationFailureInfo[] newArray(int size) {
            return new CancellationFailureInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.isPassed ? 1 : 0));
        dest.writeTypedList(this.resultList);
        dest.writeByte((byte) (this.isShowUnbindAndDelete ? 1 : 0));
        dest.writeParcelable(this.unbindAndDeleteAlert, flags);
    }
}

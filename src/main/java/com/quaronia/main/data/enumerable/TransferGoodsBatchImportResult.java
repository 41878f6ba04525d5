/*
 * Result of a batch goods import, filled from JSON by its mapper and made Parcelable so it can be
 * written to a Parcel and rebuilt from one.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class TransferGoodsBatchImportResult implements Parcelable {

    @JsonField(name = "hint")
    public String hint;

    @JsonField(name = "toast")
    public String toast;

    @JsonField(name = "import_id")
    public String importId;

    @JsonField(name = "list")
    public List<TransferGoodsOrderItemBean> list;

    /**
     * The JSON mapper creates instances through this no-argument constructor before filling their
     * fields.
     */
    public TransferGoodsBatchImportResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Fields are written in the order importId, toast, hint, list, and the Parcel constructor
        // must read them in that same order, or the strings land in the wrong fields.
        dest.writeString(this.importId);
        dest.writeString(this.toast);
        dest.writeString(this.hint);
        // Each element is written through its own writeToParcel; a null list is recorded as such
        // and reads back as null.
        dest.writeTypedList(this.list);
    }

    protected TransferGoodsBatchImportResult(final Parcel in) {
        this.importId = in.readString();
        this.toast = in.readString();
        this.hint = in.readString();
        // Elements are rebuilt with TransferGoodsOrderItemBean.CREATOR into a new list.
        this.list = in.createTypedArrayList(TransferGoodsOrderItemBean.CREATOR);
    }

    public static final Parcelable.Creator<TransferGoodsBatchImportResult> CREATOR = new Parcelable.Creator<TransferGoodsBatchImportResult>() {
        @Override
        public TransferGoodsBatchImportResult createFromParcel(final Parcel source) {
            return new TransferGoodsBatchImportResult(source);
        }

        @Override
        public TransferGoodsBatchImportResult[] newArray(final int size) {
            return new TransferGoodsBatchImportResult[size];
        }
    };
}

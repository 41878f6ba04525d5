/*
 * Holds the head tab configuration that LoganSquare binds to JSON, and passes it between Android
 * components as a Parcelable. Each @JsonField names a key the mapper reads and writes.
 * writeToParcel and the protected Parcel constructors store and restore the same fields, and each
 * CREATOR builds instances from a Parcel. The Parcel path reads fields strictly in the order they
 * were written, so both sides must change together.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class PromiseSellHeadTabConfig implements Parcelable {
    @JsonObject
    public static class SubTitle implements Parcelable {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "link")
        public String link;

        @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
        public boolean show;


        public SubTitle() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.link);
            // A boolean goes into the Parcel as one byte, 1 or 0, and any non-zero byte reads back
            // as true.
            dest.writeByte(this.show ? (byte) 1 : (byte) 0);
        }

        /**
         * Must read title, link and show in exactly the order writeToParcel wrote them.
         */
        protected SubTitle(Parcel in) {
            this.title = in.readString();
            this.link = in.readString();
            this.show = in.readByte() != 0;
        }

        public static final Creator<SubTitle> CREATOR = new Creator<SubTitle>() {
            @Override
            public SubTitle createFromParcel(Parcel source) {
                return new SubTitle(source);
            }

            @Override
            public SubTitle[] newArray(int size) {
                return new SubTitle[size];
            }
        };
    }

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "filter_list")
    public List<StorageTabBean> filterList;

    @JsonField(name = "sale_records")
    public SubTitle saleRecords;

    /**
     * Defaults to 0 when select_index is missing from the JSON.
     */
    @JsonField(name = "select_index")
    public int selectIndex;

    public PromiseSellHeadTabConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.type);
        // Requires StorageTabBean to be Parcelable. A null list is written as a marker that
        // createTypedArrayList reads back as null.
        dest.writeTypedList(this.filterList);
        // Writes the SubTitle's class name before its data, which is why the reader passes a class
        // loader.
        dest.writeParcelable(this.saleRecords, flags);
        dest.writeInt(this.selectIndex);
    }

    /**
     * Reads the five fields in the same order writeToParcel writes them; any mismatch shifts every
     * later read.
     */
    protected PromiseSellHeadTabConfig(Parcel in) {
        this.title = in.readString();
        this.type = in.readString();
        this.filterList = in.createTypedArrayList(StorageTabBean.CREATOR);
        this.saleRecords = in.readParcelable(SubTitle.class.getClassLoader());
        this.selectIndex = in.readInt();
    }

    public static final Parcelable.Creator<PromiseSellHeadTabConfig> CREATOR = new Parcelable.Creator<PromiseSellHeadTabConfig>() {
        @Override
        public PromiseSellHeadTabConfig createFromParcel(Parcel source) {
            return new PromiseSellHeadTabConfig(source);
        }

        @Override
        public PromiseSellHeadTabConfig[] newArray(int size) {
            return new PromiseSellHeadTabConfig[size];
        }
    };
}

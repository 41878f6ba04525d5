/*
 * Holds the order-picker head read from JSON: a title, an int index and a list of TabBean, where
 * each tab has its own list of SubTabBean filters. The @JsonField annotations bind the JSON key
 * names that the mapper classes use. TabBean and SubTabBean can also be passed in a Parcel. A tab
 * writes its filters as a typed list and rebuilds them through SubTabBean.CREATOR. The head class
 * itself is not Parcelable.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import java.util.List;

/**
 * Sneakerhelp order-picker head: the dialog title, its order tabs and the tab to open first.
 */
@JsonObject
public class CustomerServiceSelectOrderHeadConfig {

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "index")
    public int index;

    /**
     * Null when the JSON has no array under "list".
     */
    @JsonField(name = "list")
    public List<CustomerServiceSelectOrderHeadConfig.TabBean> list;

    public CustomerServiceSelectOrderHeadConfig() {
    }

    @JsonObject
    public static class TabBean implements Parcelable {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "type")
        public String type;

        /**
         * Stays 0 when default_filter_index is missing, because the int is never assigned.
         */
        @JsonField(name = "default_filter_index")
        public int defaultFilterIndex;

        /**
         * Null when filter_list is missing or is not an array.
         */
        @JsonField(name = "filter_list")
        public List<SubTabBean> filterList;

        public TabBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in TabBean(Parcel).
            dest.writeString(this.title);
            dest.writeString(this.type);
            dest.writeInt(this.defaultFilterIndex);
            // writeTypedList writes the count and then each filter through its own writeToParcel.
            // A null list is read back as null by createTypedArrayList.
            dest.writeTypedList(this.filterList);
        }

        /**
         * Reads the fields in the same order writeToParcel writes them. Inserting a field on one
         * side only would shift every later read.
         */
        protected TabBean(Parcel in) {
            this.title = in.readString();
            this.type = in.readString();
            this.defaultFilterIndex = in.readInt();
            // SubTabBean.CREATOR rebuilds each filter, so the nested list comes back as SubTabBean
            // objects.
            this.filterList = in.createTypedArrayList(SubTabBean.CREATOR);
        }

        /**
         * Used when a TabBean, or a typed list of them, is read back from a Parcel.
         */
        public static final Parcelable.Creator<TabBean> CREATOR = new Parcelable.Creator<TabBean>() {
            @Override
            public TabBean createFromParcel(Parcel source) {
                return new TabBean(source);
            }

            @Override
            public TabBean[] newArray(int size) {
                return new TabBean[size];
            }
        };
    }

    @JsonObject
    public static class SubTabBean implements Parcelable {
            /**
             * Marks the chosen filter; set on the client, not read from JSON.
             */
            public boolean isSelect;


        @JsonField(name = "title")
        public String title;

        @JsonField(name = "type")
        public String type;

        public SubTabBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in SubTabBean(Parcel).
            dest.writeString(this.title);
            dest.writeString(this.type);
            // isSelect is sent as one byte, 1 for true. Unlike JSON, parceling keeps the
            // selection.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        protected SubTabBean(Parcel in) {
            this.title = in.readString();
            this.type = in.readString();
            // Any nonzero byte reads back as true.
            this.isSelect = in.readByte() != 0;
        }

        /**
         * Used by TabBean(Parcel) through createTypedArrayList to rebuild the filter list.
         */
        public static final Parcelable.Creator<SubTabBean> CREATOR = new Parcelable.Creator<SubTabBean>() {
            @Override
            public SubTabBean createFromParcel(Parcel source) {
                return new SubTabBean(source);
            }

            @Override
            public SubTabBean[] newArray(int size) {
                return new SubTabBean[size];
            }
        };
    }
}
